/*
 * Its one call takes a SchemaQuestion, the only question flavour it handles.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaQuestion

/**
 * Implemented by the fragment that shows a schema sketch.
 */
interface QuestionSketchCommunicator {
    fun showSchemaSketch(question: SchemaQuestion)
}
