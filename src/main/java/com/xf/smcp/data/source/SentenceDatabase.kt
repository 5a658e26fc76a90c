package com.xf.smcp.data.source

import X.u_2

/**
 * Abstract. It declares no DAO accessors of its own.
 */
abstract class SentenceDatabase : u_2() {

    companion object {
        private var TABLE_PARAM_PLACEHOLDER = "?"
    }
}
