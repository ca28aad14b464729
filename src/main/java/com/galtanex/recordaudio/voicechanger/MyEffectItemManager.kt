/*
 * Builds the voice presets the user can pick by filling MediaUtils.items with nine EffectItem
 * entries in a fixed order: a "none" entry, five presets (girl, baby, women, baby boy, man), then
 * old man, nervous and lion. Each of the five holds a single DspInfo stage with Level, Clarity and
 * MAXCHANNELS effects, while the last three hold two or three stages each. createList clears the
 * list and rebuilds it on every call. createTextToVoiceList fills the list only when it is empty,
 * so calling createList and then createTextToVoiceList keeps the createList result. The two
 * private lists are scratch buffers reused from one preset to the next, so every DspInfo and
 * EffectItem gets a copy made through a Gson round trip, using the nested GenericTypeHolder
 * subclasses for the generic list types.
 */
package com.galtanex.recordaudio.voicechanger

import android.app.Activity
import androidx.annotation.Keep
import com.galtanex.recordaudio.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken as GenericTypeHolder
import unnamed.MediaUtils

/**
 * Keeps the class from being removed or renamed when the app is shrunk.
 */
@Keep
class MyEffectItemManager {

    /**
     * Points to the item being built and is reassigned for every preset. After a method returns
     * normally it still refers to the last item added, the lion preset.
     */
    private lateinit var effectItem: EffectItem
    /**
     * Scratch list that holds exactly one DspInfo while a single-stage preset is built. It is
     * emptied before the next preset starts.
     */
    private val dspInfoList = ArrayList<DspInfo>()
    /**
     * Scratch list that holds the three effects of the current single-stage preset. Neither method
     * empties it before the girl preset, so that preset depends on the buffer being empty on
     * entry. This holds after a normal return, because both methods clear it after the man preset
     * and never touch it again.
     */
    private val dspEffectList = ArrayList<DspEffect>()

    /**
     * Adds entries to MediaUtils.items in this order: none, girl, baby, women, baby boy, man, old
     * man, nervous, lion. mContext is used only to resolve string resources and is passed on to
     * each EffectItem built from a DspInfo list.
     */
    fun createList(mContext: Activity) {
        val items = MediaUtils.items

        // Clearing first makes every call start from an empty list, so calling again replaces the
        // presets instead of adding a second set.
        items.clear()
        if (!items.isEmpty())
            return


        // The "none" entry uses the three-argument EffectItem constructor: a drawable, an already
        // resolved string and true. It has no DspInfo stages, unlike every entry after it.
        effectItem = EffectItem(R.drawable.ic_none, mContext.getString(R.string.act_none), true)
        items.add(effectItem)


        // Level takes a label, a localized name, three floats and one flag. The girl floats are
        // 1.8, 1.0 and 2.0. The later single-stage presets differ from this one only in these
        // three numbers, the third Clarity number and the MAXCHANNELS value.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.8f,
                1.0f,
                2.0f,
                true
            )
        )
        // Clarity takes two flags where Level takes one. Its first two numbers, 1024 and 2048, are
        // the same in all five single-stage presets.
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        // The two-argument DspEffect form carries only a label and a value. The value is 2 here
        // and for baby, and 0 for women, baby boy and man.
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 2f))


        // Copy through a JSON round trip; on failure fall back to a plain list copy.
        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_girl), 0,
                try {
                    // Turning the buffer into JSON and parsing it back with the type from
                    // GirlEffectListToken gives new DspEffect objects in a new ArrayList. Because
                    // of this, the dspEffectList.clear() further down does not empty the list held
                    // by this DspInfo. Without the captured element type, Gson would return
                    // generic maps rather than DspEffect objects.
                    Gson().run { fromJson<ArrayList<DspEffect>>(toJson(dspEffectList), GirlEffectListToken().type) }
                } catch (e: Exception) {
                    // This copies only the list, so the DspInfo shares its DspEffect objects with
                    // the buffer. That is enough here, because the buffer is later cleared and
                    // refilled with new objects rather than edited in place.
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError and StackOverflowError are Errors, not Exceptions, so they
                    // need their own catch clauses. Both fall back to the same list copy.
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )

        // The EffectItem gets the Activity, the copied stages, the same drawable twice, the name
        // resource and two integers. The pair is 2, 2 here and differs per preset, so keep it
        // exactly as it is when editing a preset.
        effectItem = EffectItem(
            mContext,
            try {
                // The same round trip one level up copies the DspInfo list and each DspInfo's
                // effect list, so clearing dspInfoList below leaves this item's stages intact.
                Gson().run { fromJson<ArrayList<DspInfo>>(toJson(dspInfoList), GirlInfoListToken().type) }
            } catch (e: Exception) {
                // The fallback keeps the same DspInfo object, but its effect list is already a
                // separate list from the step above, so the clears below still cannot empty it.
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby_girl,
            R.drawable.baby_girl,
            R.string.act_girl,
            2,
            2
        )
        // The five single-stage presets set isSelected to false and soundSavingType to 0 after
        // construction. Old man, nervous and lion set only isSelected, so their soundSavingType is
        // whatever EffectItem gives it.
        effectItem.isSelected = false
        effectItem.soundSavingType = 0

        // The item is added only after its fields are set, so the list never holds an item that is
        // not fully set up.
        items.add(effectItem)



        // This must run before the next preset adds its effects. Without it, the baby preset would
        // get six effects and dspInfoList would hold two DspInfo entries, the girl's and the
        // baby's.
        dspEffectList.clear()
        dspInfoList.clear()


        // Baby Level is 1.9, 1.8 and 2.0. It is the only single-stage preset whose second Level
        // number is not 1.0.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.9f,
                1.8f,
                2.0f,
                true
            )
        )
        // The third Clarity number is 256 here, while every other single-stage preset passes 0.
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                256f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 2f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_baby), 0,
                try {
                    // This is the same copy as the girl preset but uses BabyEffectListToken. Every
                    // Effect token captures the same ArrayList<DspEffect> type, so each of them
                    // gives the same kind of result.
                    Gson().run { fromJson<ArrayList<DspEffect>>(toJson(dspEffectList), BabyEffectListToken().type) }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for baby is 41, 4.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run { fromJson<ArrayList<DspInfo>>(toJson(dspInfoList), BabyInfoListToken().type) }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby,
            R.drawable.baby,
            R.string.act_baby,
            41,
            4
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0


        items.add(effectItem)



        // These clears have the same purpose as the ones after the girl preset, so the women
        // preset starts from empty buffers.
        dspEffectList.clear()
        dspInfoList.clear()


        // Women Level is 1.5, 1.0 and 1.6. In this preset and in girl and baby, the first number
        // lies between the other two and the third is the largest.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.5f,
                1.0f,
                1.6f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        // MAXCHANNELS is 0 from this preset on, while girl and baby pass 2.
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_women), 0,
                try {
                    Gson().run { fromJson<ArrayList<DspEffect>>(toJson(dspEffectList), WomenEffectListToken().type) }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for women is 3, 4.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run { fromJson<ArrayList<DspInfo>>(toJson(dspInfoList), WomenInfoListToken().type) }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.charming_women,
            R.drawable.charming_women,
            R.string.act_women,
            3,
            4
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0

        items.add(effectItem)



        dspEffectList.clear()
        dspInfoList.clear()



        // Baby boy Level is 0.935, 1.0 and 0.8. Here and for man, the third number is below the
        // second, unlike girl, baby and women.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                0.935f,
                1.0f,
                0.8f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_baby_boy), 0,
                try {
                    Gson().run { fromJson<ArrayList<DspEffect>>(toJson(dspEffectList), BabyBoyEffectListToken().type) }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for baby boy is 4, 3.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run { fromJson<ArrayList<DspInfo>>(toJson(dspInfoList), BabyBoyInfoListToken().type) }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby_boy,
            R.drawable.baby_boy,
            R.string.act_baby_boy,
            4,
            3
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0
        items.add(effectItem)


        dspEffectList.clear()
        dspInfoList.clear()



        // Man Level is 0.8, 1.0 and 0.5, the lowest first and third numbers among the five.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                0.8f,
                1.0f,
                0.5f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_man), 0,
                try {
                    Gson().run { fromJson<ArrayList<DspEffect>>(toJson(dspEffectList), ManEffectListToken().type) }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for man is 5, 5. This is the last preset that uses the shared buffers.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run { fromJson<ArrayList<DspInfo>>(toJson(dspInfoList), ManInfoListToken().type) }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.mature_men,
            R.drawable.mature_men,
            R.string.act_man,
            5,
            5
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0


        items.add(effectItem)


        // This leaves both buffers empty, which the next call relies on because it adds to them
        // without clearing first.
        dspEffectList.clear()
        dspInfoList.clear()

        // These new local lists go straight into DspInfo and EffectItem without a copy. Nothing
        // clears or refills them after this point.
        val oldmanDspInfoList = ArrayList<DspInfo>()
        val oldmanDspEffectList = ArrayList<DspEffect>()

        // The first stage of old man, nervous and lion pairs a FREQUENCY value with a VOLUME of
        // 1.0. The frequency is 0.8 for old man and lion and 1.4 for nervous.
        oldmanDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                0.8f
            )
        )

        oldmanDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        // The second DspInfo argument is 2 for every FREQUENCY/VOLUME stage, 5 for the tremolo
        // stage, 4 for the flange stage, and 0 for the pitch-shift stages and every single-stage
        // preset.
        oldmanDspInfoList.add(DspInfo(mContext.getString(R.string.act_oldman), 2, oldmanDspEffectList))

        // Second old man stage: eight tremolo entries, of which only frequency (8), depth (0.5)
        // and duty (0.5) are non-zero.
        val oldmanTremoloEffectList = ArrayList<DspEffect>()

        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_FREQUENCY(频率)", 8.0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_DEPTH(深度)", 0.5f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SHAPE(三角形和正弦之间的LFO形状变形)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SKEW(LFO周期的时间偏斜)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_DUTY(LFO准时)", 0.5f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SQUARE(LFO形状的平坦度)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_PHASE(瞬时LFO阶段)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SPREAD(旋转/自动平移效果)", 0f))

        // Both old man stages use the same act_oldman string. They differ only in the second
        // argument and the effect list.
        oldmanDspInfoList.add(DspInfo(mContext.getString(R.string.act_oldman), 5, oldmanTremoloEffectList))


        // The integer pair for old man is 42, 5, and the stage list is passed without the JSON
        // copy.
        effectItem = EffectItem(
            mContext, oldmanDspInfoList, R.drawable.oldman, R.drawable.oldman, R.string.act_oldman, 42, 5
        )

        effectItem.isSelected = false
        items.add(effectItem)


        // Nervous has three stages in this order: FREQUENCY/VOLUME with frequency 1.4, a pitch
        // shift of 0.8, then a flange.
        val nervouseDspInfoList = ArrayList<DspInfo>()

        val nervousDspEffectList = ArrayList<DspEffect>()
        nervousDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                1.4f
            )
        )

        nervousDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        nervouseDspInfoList.add(DspInfo(mContext.getString(R.string.act_nervous), 2, nervousDspEffectList))

        val nervousPitchEffectList = ArrayList<DspEffect>()

        // Pitch is 0.8 here and 0.1 for lion. The FFTSIZE value of 1024 and MAXCHANNELS value of 0
        // are the same in both.
        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_PITCH(音调)", 0.8f))
        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_FFTSIZE(比特率)", 1024f))
        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        nervouseDspInfoList.add(DspInfo(mContext.getString(R.string.act_nervous), 0, nervousPitchEffectList))

        val nervousFlangeEffectList = ArrayList<DspEffect>()

        // The flange entries are 24, 0.3 and 3, in the stage whose DspInfo argument is 4.
        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_MIX(合成声音量)", 24f))
        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_DEPTH(深度)", 0.3f))
        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_RATE(速度)", 3f))

        nervouseDspInfoList.add(DspInfo(mContext.getString(R.string.act_nervous), 4, nervousFlangeEffectList))

        // The integer pair for nervous is 6, 6.
        effectItem = EffectItem(
            mContext, nervouseDspInfoList, R.drawable.nervous, R.drawable.nervous, R.string.act_nervous, 6, 6
        )

        effectItem.isSelected = false
        items.add(effectItem)


        // Lion has two stages: FREQUENCY 0.8 with VOLUME 1.0, the same as old man's first stage,
        // then a pitch shift of 0.1.
        val lionDspInfoList = ArrayList<DspInfo>()

        val lionDspEffectList = ArrayList<DspEffect>()
        lionDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                0.8f
            )
        )

        lionDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        lionDspInfoList.add(DspInfo(mContext.getString(R.string.act_lion), 2, lionDspEffectList))

        val lionPitchEffectList = ArrayList<DspEffect>()

        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_PITCH(音调)", 0.1f))
        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_FFTSIZE(比特率)", 1024f))
        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        lionDspInfoList.add(DspInfo(mContext.getString(R.string.act_lion), 0, lionPitchEffectList))

        // Lion is the only preset built with the trailing true argument. Its integer pair is 35,
        // 3.
        effectItem = EffectItem(
            mContext, lionDspInfoList, R.drawable.lion, R.drawable.lion, R.string.act_lion, 35, 3, true
        )

        effectItem.isSelected = false
        items.add(effectItem)



    }




    /**
     * Produces the same nine entries with the same values, in the same order, as createList. It
     * does not clear MediaUtils.items, and it uses its own TextToVoice token classes.
     */
    fun createTextToVoiceList(mContext: Activity) {
        val items = MediaUtils.items

        // If the list already holds anything, including a set built by createList, the method
        // stops here before touching either buffer.
        if (!items.isEmpty())
            return


        effectItem = EffectItem(R.drawable.ic_none, mContext.getString(R.string.act_none), true)
        items.add(effectItem)


        // From here each preset matches the one in createList number for number. A change made in
        // only one method leaves the two preset lists different.
        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.8f,
                1.0f,
                2.0f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 2f))


        // Copy through a JSON round trip; on failure fall back to a plain list copy.
        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_girl), 0,
                try {
                    // This is the same deep copy as in createList. The TextToVoice token captures
                    // the same ArrayList<DspEffect> type as GirlEffectListToken.
                    Gson().run {
                        fromJson<ArrayList<DspEffect>>(
                            toJson(dspEffectList),
                            TextToVoiceGirlEffectListToken().type
                        )
                    }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )

        effectItem = EffectItem(
            mContext,
            try {
                // This copies the DspInfo list, so the clear below leaves this item's stages
                // intact.
                Gson().run {
                    fromJson<ArrayList<DspInfo>>(
                        toJson(dspInfoList),
                        TextToVoiceGirlInfoListToken().type
                    )
                }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby_girl,
            R.drawable.baby_girl,
            R.string.act_girl,
            2,
            2
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0

        items.add(effectItem)



        // The buffers are emptied here so the baby preset does not inherit the girl's effects and
        // DspInfo.
        dspEffectList.clear()
        dspInfoList.clear()


        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.9f,
                1.8f,
                2.0f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                256f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 2f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_baby), 0,
                try {
                    Gson().run {
                        fromJson<ArrayList<DspEffect>>(
                            toJson(dspEffectList),
                            TextToVoiceBabyEffectListToken().type
                        )
                    }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for baby is 41, 4, the same as in createList.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run {
                    fromJson<ArrayList<DspInfo>>(
                        toJson(dspInfoList),
                        TextToVoiceBabyInfoListToken().type
                    )
                }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby,
            R.drawable.baby,
            R.string.act_baby,
            41,
            4
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0


        items.add(effectItem)



        dspEffectList.clear()
        dspInfoList.clear()


        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                1.5f,
                1.0f,
                1.6f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_women), 0,
                try {
                    Gson().run {
                        fromJson<ArrayList<DspEffect>>(
                            toJson(dspEffectList),
                            TextToVoiceWomenEffectListToken().type
                        )
                    }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for women is 3, 4, the same as in createList.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run {
                    fromJson<ArrayList<DspInfo>>(
                        toJson(dspInfoList),
                        TextToVoiceWomenInfoListToken().type
                    )
                }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.charming_women,
            R.drawable.charming_women,
            R.string.act_women,
            3,
            4
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0

        items.add(effectItem)



        dspEffectList.clear()
        dspInfoList.clear()



        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                0.935f,
                1.0f,
                0.8f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_baby_boy), 0,
                try {
                    Gson().run {
                        fromJson<ArrayList<DspEffect>>(
                            toJson(dspEffectList),
                            TextToVoiceBabyBoyEffectListToken().type
                        )
                    }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for baby boy is 4, 3, the same as in createList.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run {
                    fromJson<ArrayList<DspInfo>>(
                        toJson(dspInfoList),
                        TextToVoiceBabyBoyInfoListToken().type
                    )
                }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.baby_boy,
            R.drawable.baby_boy,
            R.string.act_baby_boy,
            4,
            3
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0
        items.add(effectItem)


        dspEffectList.clear()
        dspInfoList.clear()



        dspEffectList.add(
            DspEffect(
                "Level",
                mContext.getString(R.string.general_level),
                0.8f,
                1.0f,
                0.5f,
                true
            )
        )
        dspEffectList.add(
            DspEffect(
                "Clarity",
                mContext.getString(R.string.general_clarity),
                1024f,
                2048f,
                0f,
                true,
                true
            )
        )
        dspEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        dspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_man), 0,
                try {
                    Gson().run {
                        fromJson<ArrayList<DspEffect>>(
                            toJson(dspEffectList),
                            TextToVoiceManEffectListToken().type
                        )
                    }
                } catch (e: Exception) {
                    ArrayList(dspEffectList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(dspEffectList)
                } catch (e: StackOverflowError) {
                    ArrayList(dspEffectList)
                }
            )
        )


        // The integer pair for man is 5, 5. This is the last preset here that uses the shared
        // buffers.
        effectItem = EffectItem(
            mContext,
            try {
                Gson().run {
                    fromJson<ArrayList<DspInfo>>(
                        toJson(dspInfoList),
                        TextToVoiceManInfoListToken().type
                    )
                }
            } catch (e: Exception) {
                ArrayList(dspInfoList)
            } catch (e: OutOfMemoryError) {
                ArrayList(dspInfoList)
            } catch (e: StackOverflowError) {
                ArrayList(dspInfoList)
            },
            R.drawable.mature_men,
            R.drawable.mature_men,
            R.string.act_man,
            5,
            5
        )
        effectItem.isSelected = false
        effectItem.soundSavingType = 0


        items.add(effectItem)


        // This leaves the buffers empty on return, just as createList does.
        dspEffectList.clear()
        dspInfoList.clear()

        // A new list is made on every call, so the stages built here are not shared with the ones
        // createList builds.
        val oldmanDspInfoList = ArrayList<DspInfo>()
        val oldmanDspEffectList = ArrayList<DspEffect>()

        oldmanDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                0.8f
            )
        )

        oldmanDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        oldmanDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_oldman),
                2,
                oldmanDspEffectList
            )
        )

        val oldmanTremoloEffectList = ArrayList<DspEffect>()

        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_FREQUENCY(频率)", 8.0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_DEPTH(深度)", 0.5f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SHAPE(三角形和正弦之间的LFO形状变形)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SKEW(LFO周期的时间偏斜)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_DUTY(LFO准时)", 0.5f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SQUARE(LFO形状的平坦度)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_PHASE(瞬时LFO阶段)", 0f))
        oldmanTremoloEffectList.add(DspEffect("FMOD_DSP_TREMOLO_SPREAD(旋转/自动平移效果)", 0f))

        oldmanDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_oldman),
                5,
                oldmanTremoloEffectList
            )
        )


        // The integer pair for old man is 42, 5, and the local list is passed without a copy.
        effectItem = EffectItem(
            mContext,
            oldmanDspInfoList,
            R.drawable.oldman,
            R.drawable.oldman,
            R.string.act_oldman,
            42,
            5
        )

        effectItem.isSelected = false
        items.add(effectItem)


        val nervouseDspInfoList = ArrayList<DspInfo>()

        val nervousDspEffectList = ArrayList<DspEffect>()
        nervousDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                1.4f
            )
        )

        nervousDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        nervouseDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_nervous),
                2,
                nervousDspEffectList
            )
        )

        val nervousPitchEffectList = ArrayList<DspEffect>()

        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_PITCH(音调)", 0.8f))
        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_FFTSIZE(比特率)", 1024f))
        nervousPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        nervouseDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_nervous),
                0,
                nervousPitchEffectList
            )
        )

        val nervousFlangeEffectList = ArrayList<DspEffect>()

        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_MIX(合成声音量)", 24f))
        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_DEPTH(深度)", 0.3f))
        nervousFlangeEffectList.add(DspEffect("FMOD_DSP_FLANGE_RATE(速度)", 3f))

        nervouseDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_nervous),
                4,
                nervousFlangeEffectList
            )
        )

        // The integer pair for nervous is 6, 6, with three stages as in createList.
        effectItem = EffectItem(
            mContext,
            nervouseDspInfoList,
            R.drawable.nervous,
            R.drawable.nervous,
            R.string.act_nervous,
            6,
            6
        )

        effectItem.isSelected = false
        items.add(effectItem)


        val lionDspInfoList = ArrayList<DspInfo>()

        val lionDspEffectList = ArrayList<DspEffect>()
        lionDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_FREQUENCY(频率)",
                0.8f
            )
        )

        lionDspEffectList.add(
            DspEffect(
                "TYPE_FMOD_DSP_TYPE_CHANNEL_VOLUME(音量)",
                1.0f
            )
        )

        lionDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_lion),
                2,
                lionDspEffectList
            )
        )

        val lionPitchEffectList = ArrayList<DspEffect>()

        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_PITCH(音调)", 0.1f))
        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_FFTSIZE(比特率)", 1024f))
        lionPitchEffectList.add(DspEffect("FMOD_DSP_PITCHSHIFT_MAXCHANNELS(声道)", 0f))


        lionDspInfoList.add(
            DspInfo(
                mContext.getString(R.string.act_lion),
                0,
                lionPitchEffectList
            )
        )

        // Lion again passes the trailing true and the pair 35, 3.
        effectItem = EffectItem(
            mContext, lionDspInfoList, R.drawable.lion, R.drawable.lion, R.string.act_lion, 35, 3, true
        )

        effectItem.isSelected = false
        items.add(effectItem)


    }


    /**
     * Each subclass fixes the GenericTypeHolder type argument, so .type returns the full
     * parameterised list type that erasure would otherwise drop. Info tokens capture
     * ArrayList<DspInfo> and Effect tokens capture ArrayList<DspEffect>. ManInfoListToken is used
     * for the man preset's DspInfo copy in createList.
     */
    class ManInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    /**
     * Used for the girl preset's effect-list copy in createList.
     */
    class GirlEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class GirlInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class BabyEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class BabyInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class WomenEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class WomenInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class BabyBoyEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class BabyBoyInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    /**
     * Used for the man preset's effect-list copy in createList.
     */
    class ManEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    /**
     * The TextToVoice tokens match the ten above one for one and are used by
     * createTextToVoiceList. This one copies the man preset's DspInfo list.
     */
    class TextToVoiceManInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class TextToVoiceGirlEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class TextToVoiceGirlInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class TextToVoiceBabyEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class TextToVoiceBabyInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class TextToVoiceWomenEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class TextToVoiceWomenInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    class TextToVoiceBabyBoyEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

    class TextToVoiceBabyBoyInfoListToken : GenericTypeHolder<ArrayList<DspInfo>>()

    /**
     * Used for the man preset's effect-list copy in createTextToVoiceList.
     */
    class TextToVoiceManEffectListToken : GenericTypeHolder<ArrayList<DspEffect>>()

}
