// Stand-in for the app server's data: its content files and what learners change through the API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the server's content (accounts, tags, dictionary, exercises, language packs, the latest
 * app) and the learners' changes. Every object the app syncs carries a serial, counted per object
 * type; a sync answers the objects above the client's serials, so a second sync returns only what
 * changed since the first. Callers synchronize on this object.
 */
class ServerData {

    /**
     * Object types in the order a sync sends them: the app applies dictionary objects after the
     * others, and inflections and senses after the constituent they link to.
     */
    static final List<String> TYPES = Arrays.asList("tag", "student", "sense_knowledge", "activity",
            "constituent", "inflection", "sense");

    private static final String[] FACETS = {"meaning", "spoken", "usage", "written"};

    /**
     * Dictionary fields whose JSON key differs from the Java field name kept in the Realm file.
     */
    private static final Map<String, String> JSON_KEYS = new HashMap<>();

    static {
        JSON_KEYS.put("headForm", "head_form");
        JSON_KEYS.put("senseLevelsMask", "sense_levels_mask");
        JSON_KEYS.put("plainInflectionUuid", "plain_inflection_uuid");
        JSON_KEYS.put("inflectionType", "inflection_type");
        JSON_KEYS.put("normalizedForm", "normalized_form");
    }

    static final String DATE_ZERO = formatDate(0);

    static class Account {
        final String username;
        final String password;
        final JsonObject student;
        final List<JsonObject> events = new ArrayList<>();
        final List<JsonObject> devices = new ArrayList<>();

        Account(String username, String password, JsonObject student) {
            this.username = username;
            this.password = password;
            this.student = student;
        }
    }

    /**
     * One synced object; owner is null for objects every learner gets (tags, dictionary).
     */
    private static class Item {
        final String type;
        final String owner;
        final String uuid;
        String action = "create";
        long serial;
        JsonObject data;

        Item(String type, String owner, String uuid) {
            this.type = type;
            this.owner = owner;
            this.uuid = uuid;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<JsonObject> languagePacks = new ArrayList<>();
    /**
     * Media files made while running (new versions of language packs), by path.
     */
    final Map<String, byte[]> madeFiles = new ConcurrentHashMap<>();
    final JsonObject latestApp;

    private final long startMillis = System.currentTimeMillis();
    private final Map<String, Long> serials = new HashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<String, Item> itemsByKey = new HashMap<>();
    private final Map<String, JsonObject> senses = new HashMap<>();
    private final Map<String, List<JsonObject>> exercises = new HashMap<>();

    /**
     * Reads the bundled dictionary (the app ships the same file) and the content directory.
     */
    ServerData(File dictionary, File content) throws IOException {
        loadDictionary(read(dictionary).getAsJsonObject(), true);
        loadDictionary(read(new File(content, "dictionary-update.realm")).getAsJsonObject(), false);

        for (JsonElement tag : read(new File(content, "tags.json")).getAsJsonArray()) {
            publish("tag", null, tag.getAsJsonObject().get("uuid").getAsString(), tag.getAsJsonObject());
        }

        for (JsonElement element : read(new File(content, "exercises.json")).getAsJsonArray()) {
            JsonObject exercise = element.getAsJsonObject();
            String senseUuid = exercise.get("sense_uuid").getAsString();
            if (!exercises.containsKey(senseUuid)) {
                exercises.put(senseUuid, new ArrayList<JsonObject>());
            }
            exercises.get(senseUuid).add(exercise);
        }

        for (JsonElement element : read(new File(content, "accounts.json")).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            Account account = new Account(entry.get("username").getAsString(),
                    entry.get("password").getAsString(), entry.getAsJsonObject("student"));
            accounts.put(account.username, account);
            publish("student", account.username, account.student.get("uuid").getAsString(), account.student);
            // Word dates are given in hours relative to the server's start, so the same words
            // are due whenever it runs.
            for (JsonElement word : entry.getAsJsonArray("words")) {
                JsonObject w = word.getAsJsonObject();
                String senseUuid = w.get("sense_uuid").getAsString();
                String added = hoursFromStart(w, "added");
                JsonObject knowledge = knowledge(senseUuid, w.get("source").getAsString(),
                        w.getAsJsonArray("tag_uuids"), added);
                knowledge.getAsJsonObject("knowledge").addProperty("stage", w.get("stage").getAsInt());
                knowledge.addProperty("last_progressed_date", hoursFromStart(w, "progressed"));
                knowledge.addProperty("last_regressed_date", hoursFromStart(w, "regressed"));
                knowledge.addProperty("introduced", w.get("stage").getAsInt() > 0);
                publish("sense_knowledge", account.username, senseUuid, knowledge);
                publishExercises(account.username, senseUuid);
            }
        }

        // A language pack is described by its own metadata row.
        File[] packs = new File(content, "media/packs").listFiles();
        Arrays.sort(packs);
        for (File pack : packs) {
            JsonObject metadata = read(pack).getAsJsonObject().getAsJsonObject("tables")
                    .getAsJsonObject("class_TranslationsMetadata").getAsJsonArray("rows").get(0).getAsJsonObject();
            JsonObject response = new JsonObject();
            response.add("language", metadata.get("language"));
            response.add("serial", metadata.get("serial"));
            response.add("region", metadata.get("region"));
            response.addProperty("uuid", UUID.nameUUIDFromBytes(pack.getName().getBytes(StandardCharsets.UTF_8)).toString());
            response.addProperty("uri", "/packs/" + pack.getName());
            languagePacks.add(response);
        }

        latestApp = read(new File(content, "app.json")).getAsJsonObject();
    }

    static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static JsonElement read(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private String hoursFromStart(JsonObject word, String key) {
        if (!word.has(key) || word.get(key).isJsonNull()) {
            return DATE_ZERO;
        }
        return formatDate(startMillis + word.get(key).getAsLong() * 3600000L);
    }

    /**
     * Bundled rows take serials 1..n per type, then the counters move up to the file's Serial
     * rows, so rows of a later file are above what the app ships with.
     */
    private void loadDictionary(JsonObject realm, boolean bundled) {
        JsonObject tables = realm.getAsJsonObject("tables");
        for (String type : new String[] {"constituent", "inflection", "sense"}) {
            String table = "class_" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
            for (JsonElement row : tables.getAsJsonObject(table).getAsJsonArray("rows")) {
                JsonObject data = toSyncData(tables, table, row.getAsJsonObject());
                String uuid = data.get("uuid").getAsString();
                if ("sense".equals(type)) {
                    senses.put(uuid, data);
                }
                publish(type, null, uuid, data);
            }
        }
        if (bundled) {
            for (JsonElement row : tables.getAsJsonObject("class_Serial").getAsJsonArray("rows")) {
                String type = row.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
                serials.put(type, Math.max(serial(type), row.getAsJsonObject().get("number").getAsLong()));
            }
        }
    }

    /**
     * Turns a Realm file row into the sync shape: JSON keys for the Java field names, linked rows
     * nested as objects.
     */
    private static JsonObject toSyncData(JsonObject tables, String table, JsonObject row) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> field : tables.getAsJsonObject(table).getAsJsonObject("fields").entrySet()) {
            String type = field.getValue().getAsString();
            JsonElement value = row.get(field.getKey());
            String key = JSON_KEYS.containsKey(field.getKey()) ? JSON_KEYS.get(field.getKey()) : field.getKey();
            if (value == null || value.isJsonNull()) {
                data.add(key, JsonNull.INSTANCE);
            } else if (type.startsWith("OBJECT:")) {
                data.add(key, linkedRow(tables, type.substring("OBJECT:".length()), value.getAsInt()));
            } else if (type.startsWith("LIST:")) {
                JsonArray list = new JsonArray();
                for (JsonElement index : value.getAsJsonArray()) {
                    list.add(linkedRow(tables, type.substring("LIST:".length()), index.getAsInt()));
                }
                data.add(key, list);
            } else {
                data.add(key, value);
            }
        }
        return data;
    }

    private static JsonObject linkedRow(JsonObject tables, String table, int index) {
        JsonObject row = tables.getAsJsonObject(table).getAsJsonArray("rows").get(index).getAsJsonObject();
        return toSyncData(tables, table, row);
    }

    private long serial(String type) {
        Long serial = serials.get(type);
        return serial == null ? 0 : serial;
    }

    private static String key(String owner, String type, String uuid) {
        return owner + "/" + type + "/" + uuid;
    }

    /**
     * Stores a new object or a new version of one, under the next serial of its type.
     */
    private void publish(String type, String owner, String uuid, JsonObject data) {
        Item item = itemsByKey.get(key(owner, type, uuid));
        if (item == null) {
            item = new Item(type, owner, uuid);
            items.add(item);
            itemsByKey.put(key(owner, type, uuid), item);
        } else {
            item.action = "update";
            // A new version goes to the end, so the list stays in serial order.
            items.remove(item);
            items.add(item);
        }
        item.data = data;
        item.serial = serial(type) + 1;
        serials.put(type, item.serial);
    }

    private void publishExercises(String owner, String senseUuid) {
        if (exercises.containsKey(senseUuid)) {
            for (JsonObject exercise : exercises.get(senseUuid)) {
                String uuid = exercise.get("uuid").getAsString();
                if (!itemsByKey.containsKey(key(owner, "activity", uuid))) {
                    publish("activity", owner, uuid, exercise);
                }
            }
        }
    }

    /**
     * A learner's knowledge of a sense at stage 0 with empty facets, in the sync shape.
     */
    private JsonObject knowledge(String senseUuid, String source, JsonArray tagUuids, String added) {
        JsonObject facets = new JsonObject();
        for (String name : FACETS) {
            JsonObject facet = new JsonObject();
            facet.addProperty("correct_answers", 0);
            facet.addProperty("incorrect_answers", 0);
            facet.addProperty("last_correct_answer", DATE_ZERO);
            facet.addProperty("last_incorrect_answer", DATE_ZERO);
            facets.add(name, facet);
        }
        JsonObject knowledge = new JsonObject();
        knowledge.addProperty("stage", 0);
        knowledge.add("facets", facets);

        JsonObject data = new JsonObject();
        data.addProperty("sense_uuid", senseUuid);
        data.add("constituent_uuid", senses.get(senseUuid).getAsJsonObject("constituent").get("uuid"));
        data.addProperty("active", true);
        data.addProperty("paused", false);
        data.addProperty("source", source);
        data.add("tag_uuids", tagUuids);
        data.addProperty("added_date", added);
        data.addProperty("available_date", added);
        data.addProperty("last_progressed_date", DATE_ZERO);
        data.addProperty("last_regressed_date", DATE_ZERO);
        data.addProperty("time_taken", 0);
        data.addProperty("overstudy_count", 0);
        data.addProperty("introduced", false);
        data.add("knowledge", knowledge);
        return data;
    }

    private static long clientSerial(JsonObject clientSerials, String type) {
        JsonElement value = clientSerials == null ? null : clientSerials.get(type + "_serial");
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    /**
     * The learner's and the shared objects above the client's serials, and the serials to send
     * next time.
     */
    JsonObject sync(String username, JsonObject clientSerials) {
        final List<Item> changed = new ArrayList<>();
        JsonObject newSerials = new JsonObject();
        for (String type : TYPES) {
            long since = clientSerial(clientSerials, type);
            for (Item item : items) {
                if (item.type.equals(type) && item.serial > since
                        && (item.owner == null || item.owner.equals(username))) {
                    changed.add(item);
                }
            }
            newSerials.addProperty(type + "_serial", Math.max(since, serial(type)));
        }
        Collections.sort(changed, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                int byType = TYPES.indexOf(a.type) - TYPES.indexOf(b.type);
                return byType != 0 ? byType : Long.compare(a.serial, b.serial);
            }
        });

        JsonArray actions = new JsonArray();
        for (Item item : changed) {
            JsonObject identifier = new JsonObject();
            identifier.addProperty("uuid", item.uuid);
            identifier.add("senseUuid", item.data.has("sense_uuid") ? item.data.get("sense_uuid") : JsonNull.INSTANCE);
            JsonObject action = new JsonObject();
            action.addProperty("action", item.action);
            action.addProperty("object_type", item.type);
            action.add("Identifier", identifier);
            action.add("data", item.data);
            actions.add(action);
        }
        JsonObject response = new JsonObject();
        response.add("sync_actions", actions);
        response.add("serials", newSerials);
        return response;
    }

    /**
     * Applies AddWord entries: an added sense becomes an active, unpaused word with its exercises;
     * a removed one becomes inactive. Entries that change nothing publish nothing.
     */
    void changeWords(String username, JsonArray words) {
        for (JsonElement element : words) {
            JsonObject word = element.getAsJsonObject();
            String uuid = word.get("uuid").getAsString();
            String action = word.get("action").getAsString();
            if (!"sense".equals(word.get("type").getAsString()) || !senses.containsKey(uuid)) {
                continue;
            }
            Item item = itemsByKey.get(key(username, "sense_knowledge", uuid));
            if ("add".equals(action)) {
                if (item == null) {
                    publish("sense_knowledge", username, uuid,
                            knowledge(uuid, "student_added", new JsonArray(), formatDate(System.currentTimeMillis())));
                } else if (!item.data.get("active").getAsBoolean() || item.data.get("paused").getAsBoolean()) {
                    item.data.addProperty("active", true);
                    item.data.addProperty("paused", false);
                    publish("sense_knowledge", username, uuid, item.data);
                }
                publishExercises(username, uuid);
            } else if ("remove".equals(action) && item != null && item.data.get("active").getAsBoolean()) {
                item.data.addProperty("active", false);
                publish("sense_knowledge", username, uuid, item.data);
            }
        }
    }

    /**
     * Stores the answers and applies them to the learner's knowledge by the app's own rule: the
     * score moves the stage within 0..15 (a wrong answer from stage 10 drops it to 7), over-study
     * answers only count, and the exercise's facets count right and wrong answers.
     */
    void addEvents(String username, JsonArray events) {
        Account account = accounts.get(username);
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            account.events.add(event);
            Item item = itemsByKey.get(key(username, "sense_knowledge", event.get("sense_uuid").getAsString()));
            if (item == null) {
                continue;
            }
            JsonObject data = item.data;
            JsonObject knowledge = data.getAsJsonObject("knowledge");
            String timestamp = event.get("timestamp").getAsString();
            boolean correct = "correct".equalsIgnoreCase(event.get("result").getAsString());
            if (event.get("overstudy").getAsBoolean()) {
                data.addProperty("overstudy_count", data.get("overstudy_count").getAsInt() + 1);
            } else {
                int stage = knowledge.get("stage").getAsInt();
                int score = event.get("score").getAsInt();
                stage = !correct && stage >= 10 ? 7 : Math.max(0, Math.min(15, stage + score));
                knowledge.addProperty("stage", stage);
                if (score > 0) {
                    data.addProperty("last_progressed_date", timestamp);
                } else if (score < 0) {
                    data.addProperty("last_regressed_date", timestamp);
                }
                data.addProperty("overstudy_count", 0);
            }
            data.addProperty("introduced", true);
            JsonElement activityUuid = event.get("activity_uuid");
            Item activity = activityUuid == null || activityUuid.isJsonNull() ? null
                    : itemsByKey.get(key(username, "activity", activityUuid.getAsString()));
            if (activity != null) {
                for (JsonElement name : activity.data.getAsJsonArray("facets")) {
                    JsonObject facet = knowledge.getAsJsonObject("facets").getAsJsonObject(name.getAsString());
                    if (facet != null) {
                        String count = correct ? "correct_answers" : "incorrect_answers";
                        facet.addProperty(count, facet.get(count).getAsInt() + 1);
                        facet.addProperty(correct ? "last_correct_answer" : "last_incorrect_answer", timestamp);
                    }
                }
            }
            publish("sense_knowledge", username, item.uuid, data);
        }
    }

    /**
     * Stores the dialect and language the app sends; the student record changes only when they
     * differ.
     */
    void changeSettings(String username, JsonObject settings) {
        JsonObject student = accounts.get(username).student;
        boolean changed = false;
        for (String key : new String[] {"dialect", "language"}) {
            JsonElement value = settings.get(key);
            if (value != null && !value.isJsonNull() && !value.equals(student.get(key))) {
                student.add(key, value);
                changed = true;
            }
        }
        if (changed) {
            publish("student", username, student.get("uuid").getAsString(), student);
        }
    }

    /**
     * A delete goes out like a change, under the next serial of its type.
     */
    void delete(String type, String owner, String uuid) {
        Item item = itemsByKey.get(key(owner, type, uuid));
        publish(type, owner, uuid, item.data);
        item.action = "delete";
    }

    /**
     * Copies the language's latest pack into a new file whose metadata row has the next serial.
     */
    void publishLanguagePack(String language, File media) throws IOException {
        JsonObject latest = latestLanguagePack(language);
        String uri = latest.get("uri").getAsString();
        JsonObject file = madeFiles.containsKey(uri)
                ? new JsonParser().parse(new String(madeFiles.get(uri), StandardCharsets.UTF_8)).getAsJsonObject()
                : read(new File(media, uri)).getAsJsonObject();
        int serial = latest.get("serial").getAsInt() + 1;
        file.getAsJsonObject("tables").getAsJsonObject("class_TranslationsMetadata").getAsJsonArray("rows")
                .get(0).getAsJsonObject().addProperty("serial", serial);
        uri = "/packs/translations-" + language + "-" + serial + ".realm";
        madeFiles.put(uri, file.toString().getBytes(StandardCharsets.UTF_8));

        JsonObject response = new JsonObject();
        response.add("language", latest.get("language"));
        response.addProperty("serial", serial);
        response.add("region", latest.get("region"));
        response.addProperty("uuid", UUID.nameUUIDFromBytes(uri.getBytes(StandardCharsets.UTF_8)).toString());
        response.addProperty("uri", uri);
        languagePacks.add(response);
    }

    void addDevice(String username, JsonObject device) {
        List<JsonObject> devices = accounts.get(username).devices;
        for (JsonObject known : devices) {
            if (known.get("token").equals(device.get("token"))) {
                return;
            }
        }
        devices.add(device);
    }

    JsonObject loginResponse(String username, String mediaUrl) {
        JsonObject response = new JsonObject();
        response.add("student", accounts.get(username).student);
        response.addProperty("media_url", mediaUrl);
        response.addProperty("tag_serial", serial("tag"));
        return response;
    }

    /**
     * The pack with the highest serial for the language, or null.
     */
    JsonObject latestLanguagePack(String language) {
        JsonObject latest = null;
        for (JsonObject pack : languagePacks) {
            if (pack.get("language").getAsString().equalsIgnoreCase(language)
                    && (latest == null || pack.get("serial").getAsInt() > latest.get("serial").getAsInt())) {
                latest = pack;
            }
        }
        return latest;
    }
}
