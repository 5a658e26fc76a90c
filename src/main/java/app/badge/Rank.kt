package app.badge

import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import androidx.databinding.DataBindingUtil
import app.binding.ItemRankBinding
import com.xf.smcp.R
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.util.UiHelper

enum class Rank(private val level:Int,val colorId:Int,val labelId:Int):UiHelper{
    CAPTAIN(5, R.color.rank_captain,R.string.rank_captain),
    CHIEF_OFFICER(4, R.color.rank_chief_officer,R.string.rank_chief_officer),
    SECOND_OFFICER(3,R.color.rank_second_officer,R.string.rank_second_officer),
    THIRD_OFFICER(2,R.color.rank_third_officer,R.string.rank_third_officer),
    DECK_CADET(1,R.color.rank_deck_cadet,R.string.rank_deck_cadet),
    SEAMAN(0,R.color.rank_seaman,R.string.rank_seaman);

    // Builds the badge view; the number of visible stripes follows the rank
    fun createView(activity: AbstractSmcpActivity):View{
        val binding:ItemRankBinding=DataBindingUtil.inflate(activity.layoutInflater,R.layout.rank,null,false)
        binding.root.setBackgroundColor(color(R.color.white,activity))
        // Every element starts hidden, so each branch below only turns on what its rank shows.
        binding.stripe1.visibility=View.GONE
        binding.stripe2.visibility=View.GONE
        binding.stripe3.visibility=View.GONE
        binding.stripe4.visibility=View.GONE
        binding.insignia.visibility=View.GONE
        binding.cadetBadge.visibility=View.GONE

        // Captain shows four stripes, chief officer three, second two, third one. The cadet shows
        // only the cadet badge.
        when(this){
            CAPTAIN->{
                binding.stripe1.visibility=View.VISIBLE
                binding.stripe2.visibility=View.VISIBLE
                binding.stripe3.visibility=View.VISIBLE
                binding.stripe4.visibility=View.VISIBLE
                binding.insignia.visibility=View.VISIBLE
            }
            CHIEF_OFFICER->{
                binding.stripe1.visibility=View.VISIBLE
                binding.stripe2.visibility=View.VISIBLE
                binding.stripe3.visibility=View.VISIBLE
                binding.insignia.visibility=View.VISIBLE
            }
            SECOND_OFFICER->{
                binding.stripe1.visibility=View.VISIBLE
                binding.stripe2.visibility=View.VISIBLE
                binding.insignia.visibility=View.VISIBLE
            }
            THIRD_OFFICER->{
                binding.stripe1.visibility=View.VISIBLE
                binding.insignia.visibility=View.VISIBLE
            }
            DECK_CADET->{
                binding.cadetBadge.visibility=View.VISIBLE
            }
            SEAMAN->{
                binding.insignia.visibility=View.VISIBLE
            }
        }

        // Fades in once over 500 ms.
        val anim=AlphaAnimation(0f, 1f)
        anim.duration=500
        anim.interpolator=AccelerateInterpolator()
        anim.repeatCount=0
        binding.root.animation=anim
        return binding.root
    }

    /**
     * Compares the declared level, not the enum position.
     */
    fun isHigherThan(rank:Rank):Boolean{
      return this.level > rank.level
    }

    companion object Factory{

        private val TAG:String=Rank::class.java.simpleName

        fun getTag():String{
            return TAG
        }

        fun getDefault():Rank{
            return SEAMAN
        }

        // Splits [0, 1] into equal buckets, lowest rank first
        fun fromScore(score:Float):Rank{
            Log.i(getTag(),"Rank score : $score")
            // Relies on declaration order being highest rank first, so reversing puts SEAMAN in
            // the lowest bucket.
            val values:List<Rank> = Rank.values().reversed()
            // With six ranks the step is about 0.167. For example, 0.1 gives SEAMAN, 0.3 gives
            // DECK_CADET and 0.95 gives CAPTAIN.
            val step:Float=(1/values.size.toFloat())
            values
                .forEachIndexed{ index, rank ->
                    if(score <= ((index+1)*step)) return rank
                }

            // Reached only when no bucket matched, such as a score above 1 or NaN.
            return SEAMAN
        }
    }
}
