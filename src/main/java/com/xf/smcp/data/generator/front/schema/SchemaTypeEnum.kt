/*
 * Defines the schema pictures, each pairing an asset image path with a fixed list of SchemaLabel
 * placements identified by numeric ids. A SchemaLabel carries an anchor point, an alignment and an
 * orientation, which LabelRenderer.drawLabel reads to place text; the text to draw is supplied
 * separately. The label list is private, so findLabel is the only way to reach a placement. An id
 * only resolves in the schema whose list contains it. Labels are built once with the enum constant
 * and do not change afterwards.
 */
package com.xf.smcp.data.generator.front.schema

import androidx.annotation.Keep

/**
 * labels stays private and is read only by findLabel; assetFileName is a path relative to the
 * assets root, the form LabelRenderer.loadBitmap passes to AssetManager.open.
 */
enum class SchemaTypeEnum(
    private val index: Int,
    val assetFileName: String,
    private val labels: List<SchemaLabel>,
) {
    /**
     * SKETCH_1
     *
     * @param index position in list
     * @param assetFileName schema picture file name
     * @param labels labels
     */
    @Keep
    SKETCH_1(
        1,
        "img/schema_1.png",
        arrayListOf(
            SchemaLabel(
                PositionEnum.START,
                10,
                70,
                "amarre de bout avant",
                175
            ),
            SchemaLabel(PositionEnum.END, 204, 26, "étrave", 173),
            SchemaLabel(PositionEnum.CENTER, 328, 14, "sur l'avant", 174),
            SchemaLabel(PositionEnum.START, 474, 40, "remorqueur", 177),
            SchemaLabel(
                PositionEnum.START,
                433,
                225,
                "gaillard avant",
                180
            ),
            SchemaLabel(
                PositionEnum.START,
                10,
                150,
                "traversier avant",
                181
            ),
            SchemaLabel(PositionEnum.START, 10, 228, "garde avant", 182),
            SchemaLabel(PositionEnum.CENTER, 164, 341, "babord", 185),
            SchemaLabel(
                PositionEnum.CENTER,
                462,
                341,
                "tribord",
                186
            ),
            SchemaLabel(PositionEnum.CENTER, 468, 416, "milieu", 188),
            SchemaLabel(
                PositionEnum.END,
                208,
                522,
                "par le travers",
                189
            ),
            SchemaLabel(
                PositionEnum.START,
                462,
                522,
                "par le travers",
                189
            ),
            SchemaLabel(PositionEnum.START, 428, 568, "passerelle", 190),
            SchemaLabel(
                PositionEnum.START,
                10,
                657,
                "garde arrière",
                194
            ),
            SchemaLabel(
                PositionEnum.START,
                10,
                760,
                "traversier arrière",
                195
            ),
            SchemaLabel(
                PositionEnum.START,
                10,
                835,
                "amarre de bout arriere",
                198
            ),
            SchemaLabel(
                PositionEnum.CENTER,
                330,
                835,
                "sur l'arrière",
                196
            ),
            SchemaLabel(
                PositionEnum.CENTER,
                330,
                901,
                "Largeur",
                199
            ),
            SchemaLabel(
                PositionEnum.START,
                495,
                827,
                "poupe",
                197
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                261,
                170,
                "babord avant",
                178
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                389,
                170,
                "tribord avant",
                179
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                335,
                276,
                "axe longitudinal",
                187
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                580,
                236,
                "avant",
                183
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                580,
                607,
                "arriere",
                191
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                718,
                430,
                "longueur hors tout",
                184
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                255,
                650,
                "hanche babord",
                192
            ),
            SchemaLabel(
                OrientationEnum.VERTICAL,
                390,
                657,
                "hanche tribord",
                193
            )
        )
    ),

    /**
     * Four horizontal labels with ids 200 to 203; the two END labels anchored at x = 810 finish
     * their text at that x, so it extends to the left of the anchor.
     */
    @Keep
    SKETCH_2(
        2,
        "img/schema_2.png",
        arrayListOf(
            SchemaLabel(
                PositionEnum.END,
                810,
                261,
                "tirant d'air",
                200
            ),
            SchemaLabel(
                PositionEnum.END,
                810,
                495,
                "tirant d'eau",
                202
            ),
            SchemaLabel(
                PositionEnum.START,
                50,
                378,
                "franc-bord",
                201
            ),
            SchemaLabel(
                PositionEnum.START,
                205,
                585,
                "profondeur d'eau sous quille",
                203
            ),
        )
    ),

    /**
     * Sixteen labels, all horizontal; "bollard" is listed three times under id 205, at (272, 65),
     * (210, 187) and (257, 833), so findLabel(205) yields only the first of these.
     */
    @Keep
    SKETCH_3(
        3,
        "img/schema_3.png",
        arrayListOf(
            SchemaLabel(
                PositionEnum.START,
                91,
                500,
                "quai",
                204
            ),
            SchemaLabel(
                PositionEnum.END,
                272,
                65,
                "bollard",
                205
            ),
            SchemaLabel(
                PositionEnum.END,
                210,
                187,
                "bollard",
                205
            ),
            SchemaLabel(
                PositionEnum.END,
                257,
                833,
                "bollard",
                205
            ),
            SchemaLabel(
                PositionEnum.END,
                317,
                130,
                "amarre de bout avant",
                206
            ),
            SchemaLabel(
                PositionEnum.END,
                317,
                262,
                "traversier",
                207
            ),
            SchemaLabel(
                PositionEnum.END,
                320,
                303,
                "bittes/bollards",
                208
            ),
            SchemaLabel(
                PositionEnum.END,
                324,
                615,
                "garde avant",
                215
            ),
            SchemaLabel(
                PositionEnum.END,
                420,
                25,
                "chaumard central",
                209
            ),
            SchemaLabel(
                PositionEnum.END,
                323,
                574,
                "chaumard",
                216
            ),
            SchemaLabel(
                PositionEnum.CENTER,
                567,
                693,
                "fronton du gaillard avant",
                217
            ),
            SchemaLabel(
                PositionEnum.END,
                764,
                55,
                "coffre d'amarrage",
                210
            ),
            SchemaLabel(
                PositionEnum.END,
                671,
                135,
                "amarre sur coffre",
                211
            ),
            SchemaLabel(
                PositionEnum.END,
                317,
                385,
                "chaumard a rouleaux",
                212
            ),
            SchemaLabel(
                PositionEnum.END,
                317,
                419,
                "guindeau",
                213
            ),
            SchemaLabel(
                PositionEnum.END,
                317,
                460,
                "cabestan",
                214
            ),
        )
    );


    /**
     * One text placement: (x, y) is the text baseline anchor in canvas units, and position decides
     * which end of the text sits on x. For example, END at (204, 26) makes the text finish at x =
     * 204. labelId is the key findLabel matches on.
     */
    class SchemaLabel(
        val position: PositionEnum,
        val x: Int,
        val y: Int,
        label: String,
        val labelId: Int,
    ) {
        /**
         * Defaults to HORIZONTAL for labels built with the primary constructor; the private setter
         * means only the secondary constructor can change it, and it stays fixed after
         * construction.
         */
        var orientation: OrientationEnum = OrientationEnum.HORIZONTAL
            private set

        /**
         * Used for rotated labels: passing an OrientationEnum instead of a PositionEnum as the
         * first argument selects this overload. It always forces CENTER, so drawLabel centers the
         * text on (x, y) after rotating the canvas about that same point. SKETCH_1 builds its
         * eight vertical labels this way.
         */
        constructor(
            orientation: OrientationEnum,
            x: Int,
            y: Int,
            label: String,
            labelId: Int
        ) : this(
            PositionEnum.CENTER,
            x,
            y,
            label,
            labelId,
        ) {
            // Runs after the primary constructor has set the HORIZONTAL default, so the passed
            // value wins; passing HORIZONTAL here would give a centered, unrotated label.
            this.orientation = orientation
        }
    }

    /**
     * Scans the list in declaration order and returns the first match, so duplicate ids resolve to
     * the earliest entry. In SKETCH_1, id 189 is listed twice, and findLabel(189) always gives the
     * END label at (208, 522), never the START one at (462, 522).
     */
    fun findLabel(labelId: Int): SchemaLabel? {
        for (label in labels) {
            if (label.labelId == labelId) {
                return label
            }
        }
        // Reached when no label in this schema has the id, for example findLabel(200) on SKETCH_1,
        // whose ids all lie between 173 and 199; callers must handle null.
        return null
    }
}
