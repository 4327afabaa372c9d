/*
 * Defines a Realm-stored exercise record whose kind is set by a template string. It also defines
 * fixed sets that sort the 23 template strings into groups and families. An Activity gets its data
 * in one of two ways: Gson fills the fields by name or by their SerializedName keys, or the nested
 * Builder's build() passes its values to a private constructor that requires uuid, senseUuid and
 * template. Every public getter and setter goes through the matching realmGet$ or realmSet$
 * method. Those methods at the bottom are the only code that reads or writes the fields directly.
 */
package com.ef.mentorapp.data.model.realm.activity;

import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.google.gson.annotations.SerializedName;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ActivityRealmProxyInterface;

import java.util.ArrayList;

public class Activity extends RealmObject implements ActivityRealmProxyInterface {

    /**
     * Each constant is the exact string kept in the template field. Membership in the sets below
     * is by string value, so a template read from data falls in a group only if it equals one of
     * these exactly.
     */
    public static final String TEMPLATE_WORD_VS_DEFS = "word-vs-defs";
    public static final String TEMPLATE_WORD_VS_L1S = "word-vs-l1s";
    public static final String TEMPLATE_WORD_VS_L1_DEFS = "word-vs-l1-defs";
    public static final String TEMPLATE_L1_VS_WORDS = "l1-vs-words";
    public static final String TEMPLATE_L1_DEF_VS_WORDS = "l1-def-vs-words";
    public static final String TEMPLATE_DEF_VS_WORDS = "def-vs-words";
    public static final String TEMPLATE_L1_DEF_VS_AUDIOS = "l1-def-vs-audios";
    public static final String TEMPLATE_DEF_VS_AUDIOS = "def-vs-audios";
    public static final String TEMPLATE_L1_VS_AUDIOS = "l1-vs-audios";
    public static final String TEMPLATE_AUDIO_VS_DEFS = "audio-vs-defs";
    public static final String TEMPLATE_AUDIO_VS_WORDS = "audio-vs-words";
    public static final String TEMPLATE_AUDIO_VS_L1_DEFS = "audio-vs-l1-defs";
    public static final String TEMPLATE_AUDIO_VS_L1S = "audio-vs-l1s";
    public static final String TEMPLATE_ANAGRAM = "anagram";
    public static final String TEMPLATE_SENTENCE_ANAGRAM = "sentence-anagram";
    public static final String TEMPLATE_L1_VS_ANAGRAM = "l1-vs-anagram";
    public static final String TEMPLATE_L1_DEF_VS_ANAGRAM = "l1-def-vs-anagram";
    public static final String TEMPLATE_TYPED_ANSWER = "typed-answer";
    public static final String TEMPLATE_L1_VS_TYPED = "l1-vs-typed";
    public static final String TEMPLATE_L1_DEF_VS_TYPED = "l1-def-vs-typed";
    public static final String TEMPLATE_L1_VS_HINTED = "l1-vs-hinted";
    public static final String TEMPLATE_L1_DEF_VS_HINTED = "l1-def-vs-hinted";
    public static final String TEMPLATE_HINTED = "hinted";

    /**
     * The base groups hold two or three template strings each. The set name does not decide the
     * contents: TEMPLATE_ANAGRAM sits in DEF_VS_ANAGRAM_TEMPLATES and TEMPLATE_SENTENCE_ANAGRAM
     * sits in WORD_VS_ANAGRAM_TEMPLATES. Each of the 23 constants appears in exactly one base
     * group.
     */
    public static final ImmutableSet<String> AUDIO_VS_DEFS_TEMPLATES = ImmutableSet.of(TEMPLATE_AUDIO_VS_DEFS, TEMPLATE_AUDIO_VS_L1_DEFS);
    public static final ImmutableSet<String> AUDIO_VS_WORDS_TEMPLATES = ImmutableSet.of(TEMPLATE_AUDIO_VS_WORDS, TEMPLATE_AUDIO_VS_L1S);
    public static final ImmutableSet<String> WORD_VS_DEFS_TEMPLATES = ImmutableSet.of(TEMPLATE_WORD_VS_DEFS, TEMPLATE_WORD_VS_L1_DEFS);
    public static final ImmutableSet<String> DEF_VS_WORDS_TEMPLATES = ImmutableSet.of(TEMPLATE_DEF_VS_WORDS, TEMPLATE_L1_DEF_VS_WORDS);
    public static final ImmutableSet<String> WORD_VS_WORDS_TEMPLATES = ImmutableSet.of(TEMPLATE_WORD_VS_L1S, TEMPLATE_L1_VS_WORDS);
    public static final ImmutableSet<String> DEF_VS_AUDIOS_TEMPLATES = ImmutableSet.of(TEMPLATE_DEF_VS_AUDIOS, TEMPLATE_L1_DEF_VS_AUDIOS);
    /**
     * This group has only one entry, so it is built with the one-argument ImmutableSet.of.
     */
    public static final ImmutableSet<String> WORD_VS_AUDIOS_TEMPLATES = ImmutableSet.of(TEMPLATE_L1_VS_AUDIOS);
    public static final ImmutableSet<String> WORD_VS_ANAGRAM_TEMPLATES = ImmutableSet.of(TEMPLATE_SENTENCE_ANAGRAM, TEMPLATE_L1_VS_ANAGRAM);
    public static final ImmutableSet<String> DEF_VS_ANAGRAM_TEMPLATES = ImmutableSet.of(TEMPLATE_ANAGRAM, TEMPLATE_L1_DEF_VS_ANAGRAM);
    public static final ImmutableSet<String> TYPED_ANSWER_TEMPLATES = ImmutableSet.of(TEMPLATE_TYPED_ANSWER, TEMPLATE_L1_VS_TYPED, TEMPLATE_L1_DEF_VS_TYPED);
    public static final ImmutableSet<String> HINTED_TEMPLATES = ImmutableSet.of(TEMPLATE_HINTED, TEMPLATE_L1_VS_HINTED, TEMPLATE_L1_DEF_VS_HINTED);

    /**
     * Each combined set is filled by a double-brace initializer, an anonymous ArrayList subclass
     * whose instance block calls addAll, and is then frozen with ImmutableSet.copyOf, which drops
     * duplicates and keeps first-seen order. Static fields initialize top to bottom, so a combined
     * set must stay below every set it reads. If it were moved above one, addAll would receive
     * null and class initialization would throw. This one ends with 2 + 2 = 4 entries.
     */
    public static final ImmutableSet<String> AUDIO_VS_TEXTS_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>(){
        {
            addAll(AUDIO_VS_WORDS_TEMPLATES);
            addAll(AUDIO_VS_DEFS_TEMPLATES);
        }
    });

    public static final ImmutableSet<String> TEXT_VS_TEXTS_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>() {
        {
            addAll(WORD_VS_WORDS_TEMPLATES);
            addAll(WORD_VS_DEFS_TEMPLATES);
            addAll(DEF_VS_WORDS_TEMPLATES);
        }
    });

    /**
     * Holds 3 entries: 2 from DEF_VS_AUDIOS_TEMPLATES and 1 from WORD_VS_AUDIOS_TEMPLATES.
     */
    public static final ImmutableSet<String> TEXT_VS_AUDIOS_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>(){
        {
            addAll(DEF_VS_AUDIOS_TEMPLATES);
            addAll(WORD_VS_AUDIOS_TEMPLATES);
        }
    });

    /**
     * Reads three combined sets, so it must stay below all of them. It holds 6 + 3 + 4 = 13
     * templates, and since no string is in two base groups, copyOf drops nothing.
     */
    public static final ImmutableSet<String> MULTI_CHOICE_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>(){
        {
            addAll(TEXT_VS_TEXTS_TEMPLATES);
            addAll(TEXT_VS_AUDIOS_TEMPLATES);
            addAll(AUDIO_VS_TEXTS_TEMPLATES);
        }
    });

    public static final ImmutableSet<String> ANAGRAM_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>(){
        {
            addAll(DEF_VS_ANAGRAM_TEMPLATES);
            addAll(WORD_VS_ANAGRAM_TEMPLATES);
        }
    });

    /**
     * Union of the four families: 13 multiple-choice, 3 typed, 3 hinted and 4 anagram templates,
     * 23 in all. That equals the number of template constants, so each constant is covered once.
     */
    public static final ImmutableSet<String> ALL_TEMPLATES = ImmutableSet.copyOf(new ArrayList<String>(){
        {
            addAll(MULTI_CHOICE_TEMPLATES);
            addAll(TYPED_ANSWER_TEMPLATES);
            addAll(HINTED_TEMPLATES);
            addAll(ANAGRAM_TEMPLATES);
        }
    });

    private String uuid;
    private String template;
    /**
     * SerializedName fixes the JSON key for each annotated field whatever naming policy the parser
     * uses; for example, senseUuid is read from "sense_uuid".
     */
    @SerializedName("sense_uuid")
    private String senseUuid;
    /**
     * facets and stages hold RealmString and RealmInt wrapper elements instead of plain strings
     * and ints. The Builder fills stages with 16 such elements by default.
     */
    private RealmList<RealmString> facets;
    private RealmList<RealmInt> stages;


    /**
     * prompt is a single Prompt, while answers is an ordered list of Answer objects, each of which
     * may carry text, audio or both.
     */
    private Prompt prompt;
    private RealmList<Answer> answers;
    private int timeout;
    @SerializedName("bonus_time")
    private double bonusTime;
    @SerializedName("index_of_correct_answer")
    private int indexOfCorrectAnswer;
    @SerializedName("device_requirements")
    private RealmList<RealmString> deviceRequirements;
    @SerializedName("correct_answers")
    private RealmList<RealmString> correctAnswers;
    private String hint;
    private RealmList<RealmString> anagram;

    /**
     * Realm requires a no-argument constructor on model classes, and Gson can use it too. Unlike
     * the Builder it sets nothing, so the lists, prompt, hint and the three ids start null and
     * stages is not filled with 0 to 15.
     */
    public Activity() {
    }

    /**
     * Preconditions.checkNotNull is applied to uuid, senseUuid and template, the three values the Builder leaves null by
     * default, before any field is set.
     */
    private Activity(Builder builder) {
        // A missing value makes checkNotNull throw NullPointerException, so build() fails instead
        // of returning an Activity without uuid, senseUuid or template.
        Preconditions.checkNotNull(builder.uuid);
        Preconditions.checkNotNull(builder.senseUuid);
        Preconditions.checkNotNull(builder.template);

        setUuid(builder.uuid);
        setTemplate(builder.template);
        setSenseUuid(builder.senseUuid);
        setFacets(builder.facets);
        setStages(builder.stages);
        setPrompt(builder.prompt);
        setAnswers(builder.answers);
        setTimeout(builder.timeout);
        setBonusTime(builder.bonusTime);
        setIndexOfCorrectAnswer(builder.indexOfCorrectAnswer);
        setDeviceRequirements(builder.deviceRequirements);
        setCorrectAnswers(builder.correctAnswers);
        setHint(builder.hint);
        setAnagram(builder.anagram);
    }

    /**
     * Each accessor goes through realmGet$ or realmSet$ instead of the field. On an object managed
     * by Realm, the generated proxy overrides those methods and serves the stored value; reading
     * the field directly would bypass it.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getTemplate() {
        return realmGet$template();
    }

    public void setTemplate(String template) {
        realmSet$template(template);
    }

    public String getSenseUuid() {
        return realmGet$senseUuid();
    }

    public void setSenseUuid(String senseUuid) {
        realmSet$senseUuid(senseUuid);
    }

    public RealmList<RealmString> getFacets() {
        return realmGet$facets();
    }

    public void setFacets(RealmList<RealmString> facets) {
        realmSet$facets(facets);
    }

    public RealmList<RealmInt> getStages() {
        return realmGet$stages();
    }

    public void setStages(RealmList<RealmInt> stages) {
        realmSet$stages(stages);
    }

    public Prompt getPrompt() {
        return realmGet$prompt();
    }

    public void setPrompt(Prompt prompt) {
        realmSet$prompt(prompt);
    }

    public RealmList<Answer> getAnswers() {
        return realmGet$answers();
    }

    public void setAnswers(RealmList<Answer> answers) {
        realmSet$answers(answers);
    }

    public int getTimeout() {
        return realmGet$timeout();
    }

    public void setTimeout(int timeout) {
        realmSet$timeout(timeout);
    }

    public double getBonusTime() {
        return realmGet$bonusTime();
    }

    public void setBonusTime(double bonusTime) {
        realmSet$bonusTime(bonusTime);
    }

    public int getIndexOfCorrectAnswer() {
        return realmGet$indexOfCorrectAnswer();
    }

    public void setIndexOfCorrectAnswer(int indexOfCorrectAnswer) {
        realmSet$indexOfCorrectAnswer(indexOfCorrectAnswer);
    }

    public RealmList<RealmString> getDeviceRequirements() {
        return realmGet$deviceRequirements();
    }

    public void setDeviceRequirements(RealmList<RealmString> deviceRequirements) {
        realmSet$deviceRequirements(deviceRequirements);
    }

    public RealmList<RealmString> getCorrectAnswers() {
        return realmGet$correctAnswers();
    }

    public void setCorrectAnswers(RealmList<RealmString> correctAnswers) {
        realmSet$correctAnswers(correctAnswers);
    }

    public String getHint() {
        return realmGet$hint();
    }

    public void setHint(String hint) {
        realmSet$hint(hint);
    }

    public RealmList<RealmString> getAnagram() {
        return realmGet$anagram();
    }

    public void setAnagram(RealmList<RealmString> anagram) {
        realmSet$anagram(anagram);
    }

    /**
     * Collects values for an Activity. uuid, senseUuid and template have no default and must be
     * set before build(); every other field gets a default in the constructor.
     */
    public static final class Builder {
        private String uuid;
        private String template;
        private String senseUuid;
        private RealmList<RealmString> facets;
        private RealmList<RealmInt> stages;
        private Prompt prompt;
        private RealmList<Answer> answers;
        private int timeout;
        private double bonusTime;
        private int indexOfCorrectAnswer;
        private RealmList<RealmString> deviceRequirements;
        private RealmList<RealmString> correctAnswers;
        private String hint;
        private RealmList<RealmString> anagram;

        /**
         * Each new Builder allocates its own empty lists, so Activities from different Builders do
         * not share list instances. Numeric fields start at zero, and hint starts empty rather
         * than null.
         */
        public Builder() {
            uuid = null;
            template = null;
            senseUuid = null;
            facets = new RealmList<>();
            // stages defaults to the 16 values 0 through 15 from defaultStages(), not to an empty
            // list.
            stages = defaultStages();
            prompt = null;
            answers = new RealmList<>();
            timeout = 0;
            bonusTime = 0d;
            indexOfCorrectAnswer = 0;
            deviceRequirements = new RealmList<>();
            correctAnswers = new RealmList<>();
            hint = "";
            anagram = new RealmList<>();
        }

        /**
         * Builds sixteen RealmInt values, 0 through 15 inclusive, passed to stages.add in ascending
         * order.
         */
        private RealmList<RealmInt> defaultStages(){
            RealmList<RealmInt> stages = new RealmList<>();
            for(int i = 0; i <= 15; ++i){
                stages.add(new RealmInt(i));
            }

            return stages;
        }

        /**
         * Each setter stores its argument without checks and returns this for chaining. Passing
         * null replaces the default: for example, stages(null) discards the 16 default stages and
         * the Activity gets null stages.
         */
        public Builder uuid(String val) {
            uuid = val;
            return this;
        }

        public Builder template(String val) {
            template = val;
            return this;
        }

        public Builder senseUuid(String val) {
            senseUuid = val;
            return this;
        }

        public Builder facets(RealmList<RealmString> val) {
            facets = val;
            return this;
        }

        public Builder stages(RealmList<RealmInt> val) {
            stages = val;
            return this;
        }

        public Builder prompt(Prompt val) {
            prompt = val;
            return this;
        }

        public Builder answers(RealmList<Answer> val) {
            answers = val;
            return this;
        }

        public Builder timeout(int val) {
            timeout = val;
            return this;
        }

        public Builder bonusTime(double val) {
            bonusTime = val;
            return this;
        }

        public Builder indexOfCorrectAnswer(int val) {
            indexOfCorrectAnswer = val;
            return this;
        }

        public Builder deviceRequirements(RealmList<RealmString> val) {
            deviceRequirements = val;
            return this;
        }

        public Builder correctAnswers(RealmList<RealmString> val) {
            correctAnswers = val;
            return this;
        }

        public Builder hint(String val) {
            hint = val;
            return this;
        }

        public Builder anagram(RealmList<RealmString> val) {
            anagram = val;
            return this;
        }

        /**
         * Each call makes a new Activity from the Builder's current values. It throws
         * NullPointerException if uuid, senseUuid or template is still null.
         */
        public Activity build() {
            return new Activity(this);
        }
    }

    /**
     * Implementations of ActivityRealmProxyInterface that read and write the fields directly. The
     * list methods use the raw RealmList type, so the typed getters above receive those lists
     * through an unchecked conversion.
     */
    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$template() {
        return template;
    }

    @Override
    public void realmSet$template(String template) {
        this.template = template;
    }

    @Override
    public String realmGet$senseUuid() {
        return senseUuid;
    }

    @Override
    public void realmSet$senseUuid(String senseUuid) {
        this.senseUuid = senseUuid;
    }

    @Override
    public RealmList realmGet$facets() {
        return facets;
    }

    @Override
    public void realmSet$facets(RealmList facets) {
        this.facets = facets;
    }

    @Override
    public RealmList realmGet$stages() {
        return stages;
    }

    @Override
    public void realmSet$stages(RealmList stages) {
        this.stages = stages;
    }

    @Override
    public Prompt realmGet$prompt() {
        return prompt;
    }

    @Override
    public void realmSet$prompt(Prompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public RealmList realmGet$answers() {
        return answers;
    }

    @Override
    public void realmSet$answers(RealmList answers) {
        this.answers = answers;
    }

    @Override
    public int realmGet$timeout() {
        return timeout;
    }

    @Override
    public void realmSet$timeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public double realmGet$bonusTime() {
        return bonusTime;
    }

    @Override
    public void realmSet$bonusTime(double bonusTime) {
        this.bonusTime = bonusTime;
    }

    @Override
    public int realmGet$indexOfCorrectAnswer() {
        return indexOfCorrectAnswer;
    }

    @Override
    public void realmSet$indexOfCorrectAnswer(int indexOfCorrectAnswer) {
        this.indexOfCorrectAnswer = indexOfCorrectAnswer;
    }

    @Override
    public RealmList realmGet$deviceRequirements() {
        return deviceRequirements;
    }

    @Override
    public void realmSet$deviceRequirements(RealmList deviceRequirements) {
        this.deviceRequirements = deviceRequirements;
    }

    @Override
    public RealmList realmGet$correctAnswers() {
        return correctAnswers;
    }

    @Override
    public void realmSet$correctAnswers(RealmList correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    @Override
    public String realmGet$hint() {
        return hint;
    }

    @Override
    public void realmSet$hint(String hint) {
        this.hint = hint;
    }

    @Override
    public RealmList realmGet$anagram() {
        return this.anagram;
    }

    @Override
    public void realmSet$anagram(RealmList anagram) {
        this.anagram = anagram;
    }
}
