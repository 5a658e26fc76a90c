/*
 * Holds one checklist entry whose identity is its uid alone. equals and hashCode both use the uid,
 * and toString gives JSON.
 */
package app.checklist

import com.xf.smcp.util.AppUtils

class ChecklistItem(
    val uid:String,
    var text:String,
    var priority:Int,
    var order:Int,
    var done:Boolean
){
    // Items are equal when their uids match
    @Override
    override fun equals(other:Any?):Boolean{
        when(other){
            !is ChecklistItem->return false
        }
        // The non-item branch has already returned, so other is smart-cast here. The comparison is
        // case-sensitive.
        return uid.equals(other.uid,false)
    }

    @Override
    override fun hashCode():Int{
        return uid.hashCode()
    }

    @Override
    override fun toString():String{
        // Serializes the whole item, including text, priority, order and done state.
        return AppUtils.toJson(this,false)
    }
}
