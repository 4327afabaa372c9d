/*
 * Pulls changes from the server and applies them to two local Realm stores, reporting progress on
 * the EventBus along the way. `sync` reads the stored serials and sends them to the API.
 * `processResponse` then splits the returned actions by object type. It applies them in one
 * transaction per store and finally saves the response's serials. Progress runs in two halves:
 * network updates from the reporter fill 0–50, and each applied action advances 50–100. Upserts
 * edit the managed object in place when one with the same uuid exists, and deletes remove nested
 * child objects by hand, since Realm does not cascade deletes.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.data.model.realm.activity.Prompt;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Facet;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Facets;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;
import com.ef.mentorapp.data.model.retrofit.sync.SyncAction;
import com.ef.mentorapp.data.model.retrofit.sync.SyncResponse;
import com.ef.mentorapp.model.SyncEndEvent;
import com.ef.mentorapp.model.WordListUpdatedEvent;
import com.ef.mentorapp.model.SyncBeginEvent;
import com.ef.mentorapp.model.SyncProgressEvent;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.gson.Gson;
import timber.log.Timber;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class SyncHandler {

    /**
     * Shared reporter whose listener is registered at the start of each sync and unregistered
     * after a successful response is applied.
     */
    private ProgressReporter progressReporter;
    /**
     * Main store for sense knowledge, activities, tags, students and the serials sent with each
     * sync.
     */
    private RealmConfiguration realmConfiguration;
    /**
     * Separate store that receives only constituent, inflection and sense actions.
     */
    private RealmConfiguration dictionaryRealmConfig;
    private ServerUrlProvider serverUrlProvider;
    private AudioCache audioCache;
    /**
     * Turns each action's JSON data into the matching model object before it is written.
     */
    private Gson gson;
    /**
     * Receives the response's serials once both stores have been updated.
     */
    private DictionarySettings serialsManager;

    public SyncHandler(ProgressReporter progressReporter, RealmConfiguration realmConfiguration, RealmConfiguration dictionaryRealmConfig,
                                   ServerUrlProvider serverUrlProvider, AudioCache audioCache,
                                   Gson gson, DictionarySettings serialsManager) {
        this.progressReporter = progressReporter;
        this.realmConfiguration = realmConfiguration;
        this.dictionaryRealmConfig = dictionaryRealmConfig;
        this.serverUrlProvider = serverUrlProvider;
        this.audioCache = audioCache;
        this.gson = gson;
        this.serialsManager = serialsManager;
    }

    /**
     * Nothing runs until the returned Observable is subscribed; it emits true once the response
     * has been applied, or an error when the request or the HTTP status fails.
     */
    public rx.Observable<Boolean> sync(final String source) {
        return rx.Observable.fromCallable(new Callable<RealmSerials>() {
            @Override
            public RealmSerials call() throws Exception {
                EventBus.getDefault().post(new SyncBeginEvent(source, 100));
                // Reporter percentages are halved so the network phase only fills 0–50; the
                // remaining half is posted per applied action in processResponse.
                progressReporter.register(new ProgressReporter.ProgressListener() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        Timber.tag("Sync").d("sync progress X: %d", percentage);
                        EventBus.getDefault().post(new SyncProgressEvent(source, percentage / 2));
                    }
                });
                return RealmExecutor.forRealm(realmConfiguration)
                        .query(new RealmExecutor.Query<RealmSerials>() {
                            @Override
                            public RealmSerials execute(Realm realm) {
                                // `copyFromRealm` returns an unmanaged copy, so the serials can be
                                // passed to the API call outside the Realm instance that read
                                // them.
                                return realm.copyFromRealm(RealmExecutor.findFirstOrCreate(realm,
                                        RealmSerials.class));
                            }
                        });
            }
        }).flatMap(new rx.functions.Func1<RealmSerials, rx.Observable<Response<SyncResponse>>>() {
            @Override
            public rx.Observable<Response<SyncResponse>> call(RealmSerials serials) {
                // The current serials are the request body for the sync call.
                return serverUrlProvider.getApiService().sync(serials);
            }
        }).flatMap(new rx.functions.Func1<Response<SyncResponse>, rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> call(Response<SyncResponse> syncResponseResponse) {
                // An error status brings no sync to apply, so the round fails.
                if (!syncResponseResponse.isSuccessful()) {
                    return rx.Observable.error(new HttpException(syncResponseResponse));
                }
                // Applying runs before any end events are posted, so listeners of
                // WordListUpdatedEvent and SyncEndEvent see the written data.
                processResponse(syncResponseResponse.body(), source);
                progressReporter.unregister();
                EventBus.getDefault().post(new WordListUpdatedEvent());
                EventBus.getDefault().post(new SyncEndEvent(source));
                return rx.Observable.just(true);
            }
        });
    }

    /**
     * A null response or a null action list skips everything, including saving serials.
     */
    private void processResponse(SyncResponse syncResponse, final String source) {
        if (syncResponse != null && syncResponse.getSyncActions() != null) {
            final List<SyncAction> otherActions = new ArrayList<>();
            final List<SyncAction> dictionaryActions = new ArrayList<>();
            // `count` covers both lists, so progress keeps rising across the two transactions and
            // reaches 100 on the last action of either kind.
            final int count = syncResponse.getSyncActions().size();
            for (int i = 0; i < count; i++) {
                SyncAction action = syncResponse.getSyncActions().get(i);
                // Routing is case-insensitive; a null object type is not a dictionary type and
                // falls through to applySyncAction, where no branch matches it.
                if (isDictionaryType(action.getObjectType())) {
                    dictionaryActions.add(action);
                } else {
                    otherActions.add(action);
                }
            }
            Timber.d("Num of actions: %d, num of dict actions: %d",
                    otherActions.size(), dictionaryActions.size());
            // All non-dictionary actions are written in a single transaction on the main store.
            RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
                @Override
                public void onRealm(Realm realm) {
                    // The media URL is read once and used by every audio check and download in
                    // this pass.
                    String mediaUrl = serverUrlProvider.getMediaUrl();
                    int index = 1;
                    for (SyncAction action : otherActions) {
                        applySyncAction(realm, action, mediaUrl);
                        // applying the actions fills the second half of the progress
                        EventBus.getDefault().post(new SyncProgressEvent(source, index * 50 / count + 50));
                        index++;
                    }
                }
            });

            RealmExecutor.forRealm(dictionaryRealmConfig).executeTransaction(new RealmExecutor.RealmCallback() {
                @Override
                public void onRealm(Realm realm) {
                    // Indexing continues after the non-dictionary actions. For example, with 3
                    // other and 2 dictionary actions (count 5), the first dictionary action posts
                    // 4*50/5+50 = 90 and the last posts 100.
                    int index = otherActions.size() + 1;
                    for (SyncAction action : dictionaryActions) {
                        Timber.d("Dict actions: %s", action.toString());
                        applyDictionaryAction(realm, action);
                        EventBus.getDefault().post(new SyncProgressEvent(source, index * 50 / count + 50));
                        index++;
                    }
                }
            });

            // Serials are saved only after both transactions have run.
            serialsManager.saveSerials(syncResponse.getSerials());
        }
    }

    private boolean isDictionaryType(String objectType) {
        return "constituent".equalsIgnoreCase(objectType) ||
                "inflection".equalsIgnoreCase(objectType) ||
                "sense".equalsIgnoreCase(objectType);
    }

    /**
     * Object types other than the four handled here are ignored.
     */
    private void applySyncAction(Realm realm, SyncAction action, String mediaUrl) {
        if ("sense_knowledge".equalsIgnoreCase(action.getObjectType())) {
            SenseKnowledge senseKnowledge = gson.fromJson(action.getData(), SenseKnowledge.class);
            Timber.d("Sync sense knowledge: %s", senseKnowledge.getSenseUuid());
            applySenseKnowledgeAction(realm, senseKnowledge, action.getAction(), mediaUrl);
        } else if ("activity".equalsIgnoreCase(action.getObjectType())) {
            // The template is read from the raw JSON before the full parse, which needs the data
            // to be an object with a string `template` field.
            String template = action.getData().getAsJsonObject().get("template").getAsString();
            Timber.d("Sync activity, template: %s", template);
            // Activities whose template is not in ALL_TEMPLATES are skipped without being written.
            if (Activity.ALL_TEMPLATES.contains(template)) {
                Activity activity = gson.fromJson(action.getData(), Activity.class);
                Timber.d("Sync activity, uuid: %s", activity.getUuid());
                applyActivityAction(realm, activity, action.getAction(), mediaUrl);
            }
        } else if ("tag".equalsIgnoreCase(action.getObjectType())) {
            RealmTag tag = gson.fromJson(action.getData(), RealmTag.class);
            applyTagAction(realm, tag, action.getAction());
        } else if ("student".equalsIgnoreCase(action.getObjectType())) {
            RealmStudent student = gson.fromJson(action.getData(), RealmStudent.class);
            // A student is upserted whatever the action verb is.
            realm.copyToRealmOrUpdate(student);
        }
    }

    /**
     * Inflection and sense results are null-checked before use; constituent results are passed on
     * as parsed.
     */
    private void applyDictionaryAction(Realm realm, SyncAction action) {
        if ("constituent".equalsIgnoreCase(action.getObjectType())) {
            Constituent constituent = gson.fromJson(action.getData(), Constituent.class);
            applyConstituentAction(realm, constituent, action.getAction());
        } else if ("inflection".equalsIgnoreCase(action.getObjectType())) {
            Inflection inflection = gson.fromJson(action.getData(), Inflection.class);
            if (inflection != null) {
                Timber.d("inflection: %s", inflection.toString());
                applyInflectionAction(realm, inflection, action.getAction());
            }
        } else if ("sense".equalsIgnoreCase(action.getObjectType())) {
            Sense sense = gson.fromJson(action.getData(), Sense.class);
            if (sense != null) {
                applySenseAction(realm, sense, action.getAction());
            }
        }
    }

    private void applySenseKnowledgeAction(Realm realm, SenseKnowledge senseKnowledge,
                                           String action, String mediaUrl) {
        // Create and update are handled the same way; any other verb besides delete does nothing.
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertSenseKnowledge(realm, senseKnowledge);
            // Audio is fetched only when not already cached; a delete leaves cached audio alone.
            if (!audioCache.areSenseAudiosCached(senseKnowledge, mediaUrl)) {
                audioCache.downloadSenseAudio(senseKnowledge, mediaUrl);
            }
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteSenseKnowledge(realm, senseKnowledge);
        }
    }

    /**
     * The match is by senseUuid. An existing record is updated field by field, so stored fields
     * not set here, such as the faces of the last answer, keep their values.
     */
    public void upsertSenseKnowledge(Realm realm, SenseKnowledge senseKnowledge) {
        SenseKnowledge internalSenseKnowledge = realm.where(SenseKnowledge.class)
                .equalTo("senseUuid", senseKnowledge.getSenseUuid())
                .findFirst();
        if (internalSenseKnowledge == null) {
            // No stored match, so the parsed object is copied into the store with its nested
            // knowledge.
            realm.copyToRealmOrUpdate(senseKnowledge);
        } else {
            // Update any other fields that may have changed.
            internalSenseKnowledge.setCreatedLocally(false); // overwrite this value
            internalSenseKnowledge.setLastProgressedDate(senseKnowledge.getLastProgressedDate());
            internalSenseKnowledge.setAddedDate(senseKnowledge.getAddedDate());
            internalSenseKnowledge.setPaused(senseKnowledge.isPaused());
            internalSenseKnowledge.setAvailableDate(senseKnowledge.getAvailableDate());
            internalSenseKnowledge.setActive(senseKnowledge.isActive());
            internalSenseKnowledge.setTimeTaken(senseKnowledge.getTimeTaken());
            internalSenseKnowledge.setOverStudyCount(senseKnowledge.getOverStudyCount());
            internalSenseKnowledge.setConstituentUuid(senseKnowledge.getConstituentUuid());
            internalSenseKnowledge.setSource(senseKnowledge.getSource());
            internalSenseKnowledge.setLastRegressedDate(senseKnowledge.getLastRegressedDate());
            internalSenseKnowledge.setIntroduced(senseKnowledge.isIntroduced());

            // Replaces the stored tag list: its old RealmString objects are deleted from the store
            // and the incoming ones are added.
            copyStrings(internalSenseKnowledge.getTagUuids(), senseKnowledge.getTagUuids());

            Knowledge internalKnowledge = internalSenseKnowledge.getKnowledge();
            Knowledge knowledge = senseKnowledge.getKnowledge();
            // Both the stored and the incoming record need non-null knowledge and facets, or these
            // chained getters throw.
            internalKnowledge.setStage(knowledge.getStage());

            Facets internalFacets = internalKnowledge.getFacets();
            Facets facets = knowledge.getFacets();
            copyFacet(internalFacets.getMeaning(), facets.getMeaning());
            copyFacet(internalFacets.getSpoken(), facets.getSpoken());
            copyFacet(internalFacets.getUsage(), facets.getUsage());
            copyFacet(internalFacets.getWritten(), facets.getWritten());
        }
    }

    /**
     * Copies the four answer counters and timestamps onto a managed facet; both facets must be
     * non-null.
     */
    private void copyFacet(Facet dest, Facet original) {
        dest.setCorrectAnswers(original.getCorrectAnswers());
        dest.setLastIncorrectAnswer(original.getLastIncorrectAnswer());
        dest.setIncorrectAnswers(original.getIncorrectAnswers());
        dest.setLastCorrectAnswer(original.getLastCorrectAnswer());
    }

    /**
     * Realm does not cascade deletes, so each nested object is removed explicitly. They are taken
     * first because a managed object's getters cannot be used once it has been deleted.
     */
    public void deleteSenseKnowledge(Realm realm, SenseKnowledge senseKnowledge) {
        SenseKnowledge existing = realm.where(SenseKnowledge.class)
                .equalTo("senseUuid", senseKnowledge.getSenseUuid())
                .findFirst();
        if (existing != null) {
            // delete the related objects before the record itself
            existing.getKnowledge().getFacets().getMeaning().deleteFromRealm();
            existing.getKnowledge().getFacets().getSpoken().deleteFromRealm();
            existing.getKnowledge().getFacets().getUsage().deleteFromRealm();
            existing.getKnowledge().getFacets().getWritten().deleteFromRealm();
            existing.getKnowledge().getFacets().deleteFromRealm();
            existing.getKnowledge().deleteFromRealm();
            existing.getTagUuids().deleteAllFromRealm();
            existing.getFacesOfLastAnswer().deleteAllFromRealm();
            existing.deleteFromRealm();
        }
    }

    /**
     * Mirrors the sense knowledge flow: upsert plus audio download on create or update, removal on
     * delete.
     */
    private void applyActivityAction(Realm realm, Activity activity, String action, String mediaUrl) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertActivity(realm, activity);
            if (!audioCache.isActivityCached(activity, mediaUrl)) {
                audioCache.downloadActivityAudio(activity, mediaUrl);
            }
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteActivity(realm, activity);
        }
    }

    /**
     * Static so that it can be called without a handler instance. The match is by uuid, and an
     * existing activity is refreshed in place.
     */
    public static void upsertActivity(Realm realm, Activity activity) {
        Activity internalActivity = realm.where(Activity.class)
                .equalTo("uuid", activity.getUuid())
                .findFirst();
        if (internalActivity == null) {
            // The uuid lookup found nothing, so a plain copy is written.
            realm.copyToRealm(activity);
        } else {
            // update internal activity with any updates
            internalActivity.setTemplate(activity.getTemplate());
            internalActivity.setSenseUuid(activity.getSenseUuid());
            internalActivity.setTimeout(activity.getTimeout());
            internalActivity.setBonusTime(activity.getBonusTime());
            internalActivity.setIndexOfCorrectAnswer(activity.getIndexOfCorrectAnswer());
            internalActivity.setHint(activity.getHint());
            // The list helpers delete the stored elements before adding the incoming ones, so
            // stale entries are not left in the store.
            copyInts(internalActivity.getStages(), activity.getStages());
            copyStrings(internalActivity.getAnagram(), activity.getAnagram());
            copyStrings(internalActivity.getDeviceRequirements(), activity.getDeviceRequirements());
            copyStrings(internalActivity.getCorrectAnswers(), activity.getCorrectAnswers());
            copyStrings(internalActivity.getFacets(), activity.getFacets());

            Prompt iPrompt = internalActivity.getPrompt();
            Prompt prompt = activity.getPrompt();
            // Both the stored and the incoming activity need a prompt, or this throws.
            iPrompt.setText(prompt.getText());
            if (iPrompt.getAudio() == null) {
                // Setting an unmanaged audio on a managed prompt writes a copy of it into the
                // store.
                iPrompt.setAudio(prompt.getAudio());
            } else {
                // When the incoming prompt has no audio, copyAudio deletes the stored one, which
                // leaves the prompt with no audio.
                copyAudio(iPrompt.getAudio(), prompt.getAudio());
            }

            // update internal activity answers
            List<Answer> iAnswers = internalActivity.getAnswers();
            List<Answer> answers = activity.getAnswers();
            // Stored answers beyond the incoming ones are deleted with their audio, and incoming
            // ones beyond the stored ones are added, so both lists end the same length.
            while (iAnswers.size() > answers.size()) {
                // The answer is unlinked from the list and then deleted, with its audio deleted
                // first, so neither is left behind.
                Answer extra = iAnswers.remove(iAnswers.size() - 1);
                if (extra.getAudio() != null) {
                    extra.getAudio().deleteFromRealm();
                }
                extra.deleteFromRealm();
            }
            for (int i = iAnswers.size(); i < answers.size(); i++) {
                // Adding an unmanaged answer to the managed list writes a copy, including its
                // audio, into the store.
                iAnswers.add(answers.get(i));
            }
            // Here both lists have the same length. For example, stored 3 and incoming 2 leaves 2
            // to refresh; stored 1 and incoming 3 appends 2, then refreshes all 3, re-copying the
            // values of the new ones.
            for (int i = 0; i < iAnswers.size(); i++) {
                Answer iAnswer = iAnswers.get(i);
                Answer answer = answers.get(i);
                iAnswer.setText(answer.getText());
                // set the audio when there is none yet, otherwise copy its properties
                if (iAnswer.getAudio() == null) {
                    iAnswer.setAudio(answer.getAudio());
                } else {
                    copyAudio(iAnswer.getAudio(), answer.getAudio());
                }
            }
        }
    }

    /**
     * Deletes the stored string objects from the store, not just the links, then adds the incoming
     * ones; a null incoming list leaves the stored list empty.
     */
    private static void copyStrings(RealmList<RealmString> iStrings, RealmList<RealmString> strings) {
        iStrings.deleteAllFromRealm();
        if (strings != null) {
            for (RealmString s : strings) {
                iStrings.add(s);
            }
        }
    }

    /**
     * Same replace-by-delete as copyStrings, for integer lists such as an activity's stages.
     */
    private static void copyInts(RealmList<RealmInt> iStages, RealmList<RealmInt> stages) {
        iStages.deleteAllFromRealm();
        if (stages != null) {
            for (RealmInt s : stages) {
                iStages.add(s);
            }
        }
    }

    /**
     * The stored audio must be non-null. A null incoming audio deletes it; otherwise only the UK
     * and US values are copied onto it.
     */
    private static void copyAudio(Audio iAudio, Audio audio) {
        if (audio == null) {
            iAudio.deleteFromRealm();
        } else {
            iAudio.setUk(audio.getUk());
            iAudio.setUs(audio.getUs());
        }
    }

    /**
     * Children are deleted before the activity, because Realm does not cascade deletes and the
     * activity's getters are unusable once it is deleted.
     */
    public void deleteActivity(Realm realm, Activity activity) {
        Activity internalActivity = realm.where(Activity.class)
                .equalTo("uuid", activity.getUuid())
                .findFirst();
        if (internalActivity != null) {
            // call deleteFromRealm() for all dependencies before proceeding.
            for (Answer iAnswer : internalActivity.getAnswers()) {
                if (iAnswer.getAudio() != null) {
                    iAnswer.getAudio().deleteFromRealm();
                }
            }
            // Each answer's audio has already been removed, so deleting the answers leaves no
            // audio behind.
            internalActivity.getAnswers().deleteAllFromRealm();
            Prompt iPrompt = internalActivity.getPrompt();
            if (iPrompt != null) {
                if (iPrompt.getAudio() != null) {
                    iPrompt.getAudio().deleteFromRealm();
                }
                iPrompt.deleteFromRealm();
            }
            internalActivity.getAnagram().deleteAllFromRealm();
            internalActivity.getFacets().deleteAllFromRealm();
            internalActivity.getCorrectAnswers().deleteAllFromRealm();
            internalActivity.getDeviceRequirements().deleteAllFromRealm();
            internalActivity.getStages().deleteAllFromRealm();
            // The activity goes last, after every list and nested object reached through it.
            internalActivity.deleteFromRealm();
        }
    }

    /**
     * Create and update replace the tag by its primary key; a delete for an unknown uuid does
     * nothing.
     */
    private void applyTagAction(Realm realm, RealmTag realmTag, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            realm.copyToRealmOrUpdate(realmTag);
        } else if ("delete".equalsIgnoreCase(action)) {
            RealmTag found = realm.where(RealmTag.class)
                    .equalTo("uuid", realmTag.getUuid())
                    .findFirst();
            if (found != null) {
                found.deleteFromRealm();
            }
        }
    }

    /**
     * Same pattern as tags, applied to constituents in the dictionary store.
     */
    private void applyConstituentAction(Realm realm, Constituent constituent, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            realm.copyToRealmOrUpdate(constituent);
        } else if ("delete".equalsIgnoreCase(action)) {
            Constituent found = realm.where(Constituent.class)
                    .equalTo("uuid", constituent.getUuid())
                    .findFirst();
            if (found != null) {
                found.deleteFromRealm();
            }
        }
    }

    private void applyInflectionAction(Realm realm, Inflection inflection, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertInflection(realm, inflection);
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteInflection(realm, inflection);
        }
    }

    /**
     * The constituent is linked by uuid to the record already in the dictionary store rather than
     * written from the incoming JSON. If no stored constituent matches, the link ends up null.
     */
    private void upsertInflection(Realm realm, Inflection inflection) {
        String constituentUuid = null;
        if (inflection.getConstituent() != null) {
            constituentUuid = inflection.getConstituent().getUuid();
            // Detaching the nested constituent keeps copyToRealmOrUpdate from writing it over the
            // stored one.
            inflection.setConstituent(null);
        }

        Inflection internalInflection = realm.where(Inflection.class)
                .equalTo("uuid", inflection.getUuid())
                .findFirst();
        // The stored pronunciations are deleted before the upsert, so the old objects are not left
        // in the store when the incoming list replaces them.
        if (internalInflection != null && internalInflection.getPronunciations() != null) {
            internalInflection.getPronunciations().deleteAllFromRealm();
        }
        // `copyToRealmOrUpdate` returns the managed inflection, so the constituent link is set on
        // the stored record.
        realm.copyToRealmOrUpdate(inflection).setConstituent(
                realm.where(Constituent.class).equalTo("uuid", constituentUuid).findFirst());
    }

    /**
     * Pronunciations are removed first, because Realm does not cascade the inflection's delete to
     * them.
     */
    private void deleteInflection(Realm realm, Inflection inflection) {
        Inflection internalInflection = realm.where(Inflection.class)
                .equalTo("uuid", inflection.getUuid())
                .findFirst();
        if (internalInflection != null) {
            if (internalInflection.getPronunciations() != null) {
                internalInflection.getPronunciations().deleteAllFromRealm();
            }
            internalInflection.deleteFromRealm();
        }
    }

    private void applySenseAction(Realm realm, Sense sense, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertSense(realm, sense);
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteSense(realm, sense);
        }
    }

    /**
     * Mirrors upsertInflection, with the sense's examples in place of pronunciations: old examples
     * are deleted, the sense is upserted, and the constituent is re-linked by uuid.
     */
    private void upsertSense(Realm realm, Sense sense) {
        String constituentUuid = null;
        if (sense.getConstituent() != null) {
            constituentUuid = sense.getConstituent().getUuid();
            sense.setConstituent(null);
        }

        Sense internalSense = realm.where(Sense.class)
                .equalTo("uuid", sense.getUuid())
                .findFirst();
        if (internalSense != null && internalSense.getExamples() != null) {
            internalSense.getExamples().deleteAllFromRealm();
        }
        realm.copyToRealmOrUpdate(sense).setConstituent(
                realm.where(Constituent.class).equalTo("uuid", constituentUuid).findFirst());
    }

    /**
     * Examples are deleted before the sense so that they are not left in the store once the sense
     * is gone.
     */
    private void deleteSense(Realm realm, Sense sense) {
        Sense internalSense = realm.where(Sense.class)
                .equalTo("uuid", sense.getUuid())
                .findFirst();
        if (internalSense != null) {
            if (internalSense.getExamples() != null) {
                internalSense.getExamples().deleteAllFromRealm();
            }
            internalSense.deleteFromRealm();
        }
    }

}
