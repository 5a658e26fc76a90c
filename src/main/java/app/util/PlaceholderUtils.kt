package app.util

/**
 *
 * This class provides utility methods for creating strings with place holders.
 */
abstract class PlaceholderUtils {
    companion object {
        /**
         * Appends a series of place holders for the supplied number of place holders needed.  Adds a comma
         * between place holders for all but the last place holder to the supplied StringBuilder.
         *
         * @param builder The StringBuilder to which place holders should be appended.
         * @param noOfPlaces The number of place holders required.
         */
        fun appendPlaceholders(builder: StringBuilder, noOfPlaces: Int) {
            // Three places append "?,?,?". A count of zero or less appends nothing.
            for (i in 0 until noOfPlaces) {
                builder.append("?")
                if (i < noOfPlaces - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Returns a new StringBuilder.
         *
         * @return A new StringBuilder.
         */
        fun newBuilder():StringBuilder{
            return StringBuilder()
        }


        /**
         * A single empty array that every caller shares.
         */
        val emptyStrings:Array<String> =  arrayOf()

    }


}
