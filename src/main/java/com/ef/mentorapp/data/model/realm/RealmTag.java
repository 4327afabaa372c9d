/*
 * Stores one tag as a Realm object keyed by uuid, with an optional parent uuid, a display order, a
 * display name and a code. Records come either from Gson, using the snake_case key mappings on the
 * fields, or from the nested Builder. All public accessors pass through the realmGet$ and
 * realmSet$ methods, which Realm's generated proxy overrides to use the database once the object
 * is managed; unmanaged instances keep values in the plain fields.
 */
package com.ef.mentorapp.data.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmTagRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class RealmTag extends RealmObject implements RealmTagRealmProxyInterface {

    /**
     * Fixed tag identifier string; nothing in this class assigns it or compares against it.
     */
    public static final String TAG_YOUR_WORDS = "tag_your_words";

    /**
     * Primary key, so Realm requires uuid to be unique among stored tags; no constructor generates
     * it.
     */
    @PrimaryKey
    private String uuid;
    /**
     * The SerializedName annotations map snake_case JSON keys to these fields; uuid and code use matching
     * names and need none.
     */
    @SerializedName("parent_uuid")
    private String parentUuid;
    /**
     * A primitive int, so a JSON object without display_order leaves it at 0 and a builder that
     * never sets it also yields 0.
     */
    @SerializedName("display_order")
    private int displayOrder;
    @SerializedName("display_name")
    private String displayName;
    private String code;

    public RealmTag() {
        super();
    }

    /**
     * Sets fields in a different order than they are declared, which is harmless because each
     * setter writes one independent field; unset builder strings arrive as null.
     */
    private RealmTag(Builder builder) {
        super();
        setCode(builder.code);
        setDisplayOrder(builder.displayOrder);
        setDisplayName(builder.displayName);
        setUuid(builder.uuid);
        setParentUuid(builder.parentUuid);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public void setDisplayName(String displayName) {
        realmSet$displayName(displayName);
    }

    public int getDisplayOrder() {
        return realmGet$displayOrder();
    }

    public void setDisplayOrder(int displayOrder) {
        realmSet$displayOrder(displayOrder);
    }

    public String getParentUuid() {
        return realmGet$parentUuid();
    }

    public void setParentUuid(String parentUuid) {
        realmSet$parentUuid(parentUuid);
    }

    /**
     * Like every getter here, reads through realmGet$ so a managed object returns the stored value
     * rather than the empty field.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$parentUuid() {
        return parentUuid;
    }

    @Override
    public void realmSet$parentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    @Override
    public int realmGet$displayOrder() {
        return displayOrder;
    }

    @Override
    public void realmSet$displayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    /**
     * Fluent builder whose setters return this for chaining; build returns a new unmanaged
     * RealmTag on each call, leaving the builder's values in place for reuse.
     */
    public static final class Builder {
        private String code;
        private int displayOrder;
        private String displayName;
        private String uuid;
        private String parentUuid;

        public Builder() {
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder displayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder parentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
            return this;
        }

        public RealmTag build() {
            return new RealmTag(this);
        }
    }
}
