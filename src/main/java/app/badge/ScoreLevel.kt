/*
 * Maps a score to a color level by checking the thresholds in ascending order.
 */
package app.badge

import com.xf.smcp.R

enum class ScoreLevel(val threshold:Float, val colorId:Int){
   BAD(0.3f,R.color.rank_bad), POOR(0.5f,R.color.rank_poor), FAIR(0.8f,R.color.rank_fair), GOOD(0.92f,R.color.rank_good), EXCELLENT(1f,R.color.rank_excellent);

    companion object Factory{

        // First level whose threshold is not below the score
        fun fromScore(score:Float):ScoreLevel{
            // For example, 0.6 is above 0.3 and 0.5 but at most 0.8, so the result is FAIR.
            values().forEach{
               if(score <= it.threshold) return it
            }
            // Reached for scores above 1 or NaN.
            return BAD
        }
    }
}
