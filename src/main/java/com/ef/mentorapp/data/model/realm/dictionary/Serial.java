/*
 * Holds a name and a number as a Realm object, created either empty or through the fluent Builder,
 * with value equality on both fields. Every public getter and setter goes through the
 * realmGet$/realmSet$ pair of SerialRealmProxyInterface, so an override of that pair governs all
 * reads and writes.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import com.google.common.base.Objects;

import io.realm.RealmObject;
import io.realm.SerialRealmProxyInterface;

public class Serial extends RealmObject implements SerialRealmProxyInterface {
    
    private String name;
    private int number;
    
    /**
     * Realm needs a public no-argument constructor; the name stays null and the number zero until
     * they are set.
     */
    public Serial () {}
    
    /**
     * Copies the builder's values through the setters rather than straight into the fields, so
     * they pass through the proxy accessors.
     */
    private Serial (Builder builder) {
        setName(builder.name);
        setNumber(builder.number);
    }
    
    public String getName() {
        return realmGet$name();
    }
    
    public void setName(String name) {
        realmSet$name(name);
    }
    
    public int getNumber() {
        return realmGet$number();
    }
    
    public void setNumber(int number) {
        realmSet$number(number);
    }
    
    @Override
    public boolean equals(Object other) {
        // Two objects are equal when their numbers match and their names match; Objects.equal
        // treats two null names as equal. Because the check uses instanceof, a subclass of Serial
        // can also compare equal.
        return this == other ||
               (other instanceof Serial) &&
               realmGet$number() == ((Serial)other).realmGet$number() &&
               Objects.equal(realmGet$name(), ((Serial)other).realmGet$name());
    }
    
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hashCode(realmGet$name(), realmGet$number());
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }
    
    
    public static final class Builder {
        
        private String name;
        private int number;
        
        public Builder() {}
        
        public Builder name(String name) {
            this.name = name;
            return this;
        }
        
        public Builder number(int number) {
            this.number = number;
            return this;
        }
        
        public Serial build() {
            return new Serial(this);
        }
    }
}
