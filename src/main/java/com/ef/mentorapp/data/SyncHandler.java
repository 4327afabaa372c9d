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
import com.ef.mentorapp.model.Label;
import com.ef.mentorapp.model.SessionState;
import com.ef.mentorapp.model.SyncBeginEvent;
import com.ef.mentorapp.model.SyncProgressEvent;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.a.f;
import e.a.a_2;

import io.realm.ae;
import io.realm.ah;
import io.realm.am;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.c_2;

import retrofit2.Response;

/**
 * Applies server sync responses to two stores: dictionary objects (constituent, inflection, sense)
 * go to the dictionary store, and everything else goes to the main store.
 */
public class SyncHandler {

    private ProgressReporter progressReporter;
    private ah realm;
    private ah dictionaryRealm;
    private ServerUrlProvider session;
    private AudioCache senseKnowledgeStore;
    private f gson;
    private DictionarySettings serialsManager;

    public SyncHandler(ProgressReporter progressReporter, ah realm, ah dictionaryRealm,
                                   ServerUrlProvider session, AudioCache senseKnowledgeStore,
                                   f gson, DictionarySettings serialsManager) {
        this.progressReporter = progressReporter;
        this.realm = realm;
        this.dictionaryRealm = dictionaryRealm;
        this.session = session;
        this.senseKnowledgeStore = senseKnowledgeStore;
        this.gson = gson;
        this.serialsManager = serialsManager;
    }

    /**
     * Runs one sync round and reports progress under the given source. The upload or download
     * fills progress from 0 to 50, and applying the actions fills it from 50 to 100.
     */
    public rx.c_2<Boolean> sync(final String source) {
        return rx.c_2.a(new Callable<RealmSerials>() {
            @Override
            public RealmSerials call() throws Exception {
                c_2.a().c(new SyncBeginEvent(source, 100));
                // Network percentages are halved so the transfer only fills the first half of the
                // bar. For example, 60% of the transfer is reported as 30.
                progressReporter.register(new ProgressReporter.ProgressListener() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        a_2.a("Sync").b("sync progress X: %d", percentage);
                        c_2.a().c(new SyncProgressEvent(source, percentage / 2));
                    }
                });
                return RealmExecutor.forRealm(realm)
                        .query(new RealmExecutor.Query2<RealmSerials>() {
                            @Override
                            public RealmSerials execute(ae realm) {
                                // The serials record is found or created, so the request always
                                // has one to send, even on a first sync.
                                RealmSerials serials = realm.c(RealmExecutor.findFirstOrCreate(realm,
                                        RealmSerials.class));
                                return serials;
                            }
                        });
            }
        }).b(new rx.c.e_2<RealmSerials, rx.c_2<Response<SyncResponse>>>() {
            @Override
            public rx.c_2<Response<SyncResponse>> call(RealmSerials serials) {
                return session.getApiService().sync(serials);
            }
        }).b(new rx.c.e_2<Response<SyncResponse>, rx.c_2<Boolean>>() {
            @Override
            public rx.c_2<Boolean> call(Response<SyncResponse> syncResponseResponse) {
                SyncResponse r = syncResponseResponse.body();
                processResponse(r, source);
                // The listener is removed only after the response has been handled, so transfer
                // updates keep arriving until then.
                progressReporter.unregister();
                c_2.a().c(new SessionState());
                c_2.a().c(new Label(source));
                return rx.c_2.a(true);
            }
        });
    }

    private void processResponse(SyncResponse syncResponse, final String source) {
        // A missing body or a missing action list skips all writes and leaves the serials unsaved.
        // Events are still posted by the caller.
        if (syncResponse != null && syncResponse.getSyncActions() != null) {
            final List<SyncAction> otherActions = new ArrayList<>();
            final List<SyncAction> dictionaryActions = new ArrayList<>();
            // count is the total of both lists. Both progress loops divide by it, so together they
            // reach exactly 100 on the last action. It is never zero inside a loop, because an
            // empty response leaves both lists empty.
            final int count = syncResponse.getSyncActions().size();
            for (int i = 0; i < count; i++) {
                SyncAction action = syncResponse.getSyncActions().get(i);
                if (isDictionaryType(action.getObjectType())) {
                    dictionaryActions.add(action);
                } else {
                    otherActions.add(action);
                }
            }
            a_2.b("Num of actions: %d, num of dict actions: %d",
                    otherActions.size(), dictionaryActions.size());
            RealmExecutor.forRealm(realm).executeAsync(new RealmExecutor.RealmCallback() {
                @Override
                public void onRealm(ae realm) {
                    String mediaUrl = session.getMediaUrl2();
                    int index = 1;
                    for (SyncAction action : otherActions) {
                        applySyncAction(realm, action, mediaUrl);
                        // applying the actions fills the second half of the progress
                        int p = index * 50 / count + 50;
                        c_2.a().c(new SyncProgressEvent(source, p));
                        index++;
                    }
                }
            });

            RealmExecutor.forRealm(dictionaryRealm).executeAsync(new RealmExecutor.RealmCallback() {
                @Override
                public void onRealm(ae realm) {
                    // Numbering continues after the non-dictionary actions so the two loops share
                    // one 50 to 100 scale. With 6 other actions and 4 dictionary actions, this
                    // loop reports 85, 90, 95 and 100.
                    int index = otherActions.size() + 1;
                    for (SyncAction action : dictionaryActions) {
                        a_2.b("Dict actions: %s", action.toString());
                        applyDictionaryAction(realm, action);
                        int p = index * 50 / count + 50;
                        c_2.a().c(new SyncProgressEvent(source, p));
                        index++;
                    }
                }
            });

            serialsManager.saveSerials(syncResponse.getSerials());
        }
    }

    /**
     * This routing test must name the same types that applyDictionaryAction handles. A type listed
     * here but not handled there is dropped silently.
     */
    private boolean isDictionaryType(String objectType) {
        return "constituent".equalsIgnoreCase(objectType) ||
                "inflection".equalsIgnoreCase(objectType) ||
                "sense".equalsIgnoreCase(objectType);
    }

    /**
     * Object types not matched here are ignored. Matching is case-insensitive.
     */
    private void applySyncAction(ae realm, SyncAction action, String mediaUrl) {
        if ("sense_knowledge".equalsIgnoreCase(action.getObjectType())) {
            SenseKnowledge senseKnowledge = gson.a(action.getData(), SenseKnowledge.class);
            a_2.b("Sync sense knowledge: %s", senseKnowledge.getSenseUuid());
            applySenseKnowledgeAction(realm, senseKnowledge, action.getAction(), mediaUrl);
        } else if ("activity".equalsIgnoreCase(action.getObjectType())) {
            // The template is read from the raw JSON before the full parse. Activities whose
            // template is not in ALL_TEMPLATES are skipped entirely.
            String template = action.getData().k().a("template").b();
            a_2.b("Sync activity, template: %s", template);
            if (Activity.ALL_TEMPLATES.contains(template)) {
                Activity activity = gson.a(action.getData(), Activity.class);
                a_2.b("Sync activity, uuid: %s", activity.getUuid());
                applyActivityAction(realm, activity, action.getAction(), mediaUrl);
            }
        } else if ("tag".equalsIgnoreCase(action.getObjectType())) {
            RealmTag tag = gson.a(action.getData(), RealmTag.class);
            applyTagAction(realm, tag, action.getAction());
        } else if ("student".equalsIgnoreCase(action.getObjectType())) {
            RealmStudent student = gson.a(action.getData(), RealmStudent.class);
            realm.b(student);
        }
    }

    private void applyDictionaryAction(ae realm, SyncAction action) {
        if ("constituent".equalsIgnoreCase(action.getObjectType())) {
            Constituent constituent = gson.a(action.getData(), Constituent.class);
            applyConstituentAction(realm, constituent, action.getAction());
        } else if ("inflection".equalsIgnoreCase(action.getObjectType())) {
            Inflection inflection = gson.a(action.getData(), Inflection.class);
            if (inflection != null) {
                a_2.b("inflection: %s", inflection.toString());
                applyInflectionAction(realm, inflection, action.getAction());
            }
        } else if ("sense".equalsIgnoreCase(action.getObjectType())) {
            Sense sense = gson.a(action.getData(), Sense.class);
            if (sense != null) {
                applySenseAction(realm, sense, action.getAction());
            }
        }
    }

    /**
     * Create and update share one path. After the write, audio is downloaded only when it is not
     * already cached for this media URL. Unknown action names do nothing.
     */
    private void applySenseKnowledgeAction(ae realm, SenseKnowledge senseKnowledge,
                                           String action, String mediaUrl) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertSenseKnowledge(realm, senseKnowledge);
            if (!senseKnowledgeStore.areSenseAudiosCached(senseKnowledge, mediaUrl)) {
                senseKnowledgeStore.downloadSenseAudio(senseKnowledge, mediaUrl);
            }
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteSenseKnowledge(realm, senseKnowledge);
        }
    }

    /**
     * An existing record is updated field by field instead of being replaced. This keeps its
     * nested Knowledge and Facets objects in place, and those are then copied one value at a time.
     */
    public void upsertSenseKnowledge(ae realm, SenseKnowledge senseKnowledge) {
        SenseKnowledge internalSenseKnowledge = realm.b(SenseKnowledge.class)
                .a("senseUuid", senseKnowledge.getSenseUuid())
                .c();
        if (internalSenseKnowledge == null) {
            realm.b(senseKnowledge);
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

            // The tag list is cleared and refilled, so it ends up matching the incoming list
            // exactly. An incoming null leaves it empty.
            copyStrings(internalSenseKnowledge.getTagUuids(), senseKnowledge.getTagUuids());

            Knowledge internalKnowledge = internalSenseKnowledge.getKnowledge();
            Knowledge knowledge = senseKnowledge.getKnowledge();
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
     * Only the four answer counters and dates are copied. The dest facet keeps its own identity.
     */
    private void copyFacet(Facet dest, Facet original) {
        dest.setCorrectAnswers(original.getCorrectAnswers());
        dest.setLastIncorrectAnswer(original.getLastIncorrectAnswer());
        dest.setIncorrectAnswers(original.getIncorrectAnswers());
        dest.setLastCorrectAnswer(original.getLastCorrectAnswer());
    }

    /**
     * Does nothing when no record has the incoming senseUuid.
     */
    public void deleteSenseKnowledge(ae realm, SenseKnowledge senseKnowledge) {
        SenseKnowledge existing = realm.b(SenseKnowledge.class)
                .a("senseUuid", senseKnowledge.getSenseUuid())
                .c();
        if (existing != null) {
            // delete the related objects before the record itself
            existing.getKnowledge().getFacets().getMeaning().deleteFromRealm();
            existing.getKnowledge().getFacets().getSpoken().deleteFromRealm();
            existing.getKnowledge().getFacets().getUsage().deleteFromRealm();
            existing.getKnowledge().getFacets().getWritten().deleteFromRealm();
            existing.getKnowledge().getFacets().deleteFromRealm();
            existing.getKnowledge().deleteFromRealm();
            existing.getTagUuids().c();
            existing.getFacesOfLastAnswer().c();
            existing.deleteFromRealm();
        }
    }

    private void applyActivityAction(ae realm, Activity activity, String action, String mediaUrl) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertActivity(realm, activity);
            if (!senseKnowledgeStore.isActivityCached(activity, mediaUrl)) {
                senseKnowledgeStore.downloadActivityAudio(activity, mediaUrl);
            }
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteActivity(realm, activity);
        }
    }

    /**
     * Matches on uuid. A new activity is inserted whole, while an existing one has its fields,
     * lists, prompt and answers overwritten in place.
     */
    public static void upsertActivity(ae realm, Activity activity) {
        Activity internalActivity = realm.b(Activity.class)
                .a("uuid", activity.getUuid())
                .c();
        if (internalActivity == null) {
            realm.a(activity);
        } else {
            // update internal activity with any updates
            internalActivity.setTemplate(activity.getTemplate());
            internalActivity.setSenseUuid(activity.getSenseUuid());
            internalActivity.setTimeout(activity.getTimeout());
            internalActivity.setBonusTime(activity.getBonusTime());
            internalActivity.setIndexOfCorrectAnswer(activity.getIndexOfCorrectAnswer());
            internalActivity.setHint(activity.getHint());
            copyInts(internalActivity.getStages(), activity.getStages());
            copyStrings(internalActivity.getAnagram(), activity.getAnagram());
            copyStrings(internalActivity.getDeviceRequirements(), activity.getDeviceRequirements());
            copyStrings(internalActivity.getCorrectAnswers(), activity.getCorrectAnswers());
            copyStrings(internalActivity.getFacets(), activity.getFacets());

            Prompt iPrompt = internalActivity.getPrompt();
            Prompt prompt = activity.getPrompt();
            iPrompt.setText(prompt.getText());
            // If no audio is stored yet, the incoming one is attached. Otherwise its values are
            // copied into the stored object.
            if (iPrompt.getAudio() == null) {
                iPrompt.setAudio(prompt.getAudio());
            } else {
                copyAudio(iPrompt.getAudio(), prompt.getAudio());
            }

            // update internal activity answers
            List<Answer> iAnswers = internalActivity.getAnswers();
            List<Answer> answers = activity.getAnswers();
            // Iterates over the stored answers, so the incoming activity must have at least as
            // many answers.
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
     * Clears the target list first, so an incoming null list results in an empty list, not the old
     * contents.
     */
    private static void copyStrings(am<RealmString> iFacets, am<RealmString> facets) {
        iFacets.c();
        if (facets != null) {
            for (RealmString s : facets) {
                iFacets.a(s);
            }
        }
    }

    private static void copyInts(am<RealmInt> iStages, am<RealmInt> stages) {
        iStages.c();
        if (stages != null) {
            for (RealmInt s : stages) {
                iStages.a(s);
            }
        }
    }

    /**
     * An incoming null audio deletes the stored one. Otherwise the uk and us values are
     * overwritten.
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
     * Audio objects are deleted before the answer list and the prompt that reference them, and the
     * parent activity is deleted last.
     */
    public void deleteActivity(ae realm, Activity activity) {
        Activity internalActivity = realm.b(Activity.class)
                .a("uuid", activity.getUuid())
                .c();
        if (internalActivity != null) {
            // call deleteFromRealm() for all dependencies before proceeding.
            for (Answer iAnswer : internalActivity.getAnswers()) {
                if (iAnswer.getAudio() != null) {
                    iAnswer.getAudio().deleteFromRealm();
                }
            }
            internalActivity.getAnswers().c();
            Prompt iPrompt = internalActivity.getPrompt();
            if (iPrompt != null) {
                if (iPrompt.getAudio() != null) {
                    iPrompt.getAudio().deleteFromRealm();
                }
                iPrompt.deleteFromRealm();
            }
            internalActivity.getAnagram().c();
            internalActivity.getFacets().c();
            internalActivity.getCorrectAnswers().c();
            internalActivity.getDeviceRequirements().c();
            internalActivity.getStages().c();
            internalActivity.deleteFromRealm();
        }
    }

    private void applyTagAction(ae realm, RealmTag realmTag, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            // Tags and constituents are written as whole objects. A delete of a uuid that is not
            // stored does nothing.
            realm.b(realmTag);
        } else if ("delete".equalsIgnoreCase(action)) {
            RealmTag found = realm.b(RealmTag.class)
                    .a("uuid", realmTag.getUuid())
                    .c();
            if (found != null) {
                found.deleteFromRealm();
            }
        }
    }

    private void applyConstituentAction(ae realm, Constituent constituent, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            realm.b(constituent);
        } else if ("delete".equalsIgnoreCase(action)) {
            Constituent found = realm.b(Constituent.class)
                    .a("uuid", constituent.getUuid())
                    .c();
            if (found != null) {
                found.deleteFromRealm();
            }
        }
    }

    private void applyInflectionAction(ae realm, Inflection inflection, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertInflection(realm, inflection);
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteInflection(realm, inflection);
        }
    }

    private void upsertInflection(ae realm, Inflection inflection) {
        // The nested constituent is detached before writing and relinked afterwards. The relink
        // uses the constituent already stored in this store with the same uuid, so the incoming
        // copy never overwrites it.
        String constituentUuid = null;
        if (inflection.getConstituent() != null) {
            constituentUuid = inflection.getConstituent().getUuid();
            inflection.setConstituent(null);
        }

        Inflection internalInflection = realm.b(Inflection.class)
                .a("uuid", inflection.getUuid())
                .c();
        // Old pronunciations are cleared before the write so the list is replaced rather than kept
        // alongside the new one.
        if (internalInflection != null && internalInflection.getPronunciations() != null) {
            internalInflection.getPronunciations().c();
        }
        realm.b(inflection).setConstituent(
                realm.b(Constituent.class).a("uuid", constituentUuid).c());
    }

    private void deleteInflection(ae realm, Inflection inflection) {
        Inflection internalInflection = realm.b(Inflection.class)
                .a("uuid", inflection.getUuid())
                .c();
        if (internalInflection != null) {
            if (internalInflection.getPronunciations() != null) {
                internalInflection.getPronunciations().c();
            }
            internalInflection.deleteFromRealm();
        }
    }

    private void applySenseAction(ae realm, Sense sense, String action) {
        if ("create".equalsIgnoreCase(action) || "update".equalsIgnoreCase(action)) {
            upsertSense(realm, sense);
        } else if ("delete".equalsIgnoreCase(action)) {
            deleteSense(realm, sense);
        }
    }

    private void upsertSense(ae realm, Sense sense) {
        String constituentUuid = null;
        if (sense.getConstituent() != null) {
            constituentUuid = sense.getConstituent().getUuid();
            sense.setConstituent(null);
        }

        Sense internalSense = realm.b(Sense.class)
                .a("uuid", sense.getUuid())
                .c();
        // Same pattern as inflections: old examples are cleared, the sense is written, and then it
        // is linked to the stored constituent by uuid.
        if (internalSense != null && internalSense.getExamples() != null) {
            internalSense.getExamples().c();
        }
        realm.b(sense).setConstituent(
                realm.b(Constituent.class).a("uuid", constituentUuid).c());
    }

    /**
     * The examples list is cleared before the sense itself is deleted. Nothing happens if no sense
     * has that uuid.
     */
    private void deleteSense(ae realm, Sense sense) {
        Sense internalSense = realm.b(Sense.class)
                .a("uuid", sense.getUuid())
                .c();
        if (internalSense != null) {
            if (internalSense.getExamples() != null) {
                internalSense.getExamples().c();
            }
            internalSense.deleteFromRealm();
        }
    }

}
