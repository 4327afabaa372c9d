/*
 * Builds the login request body from the username, password and device, and adds the default time
 * zone ID when the request is built.
 */
package com.ef.mentorapp.data.model.retrofit.login;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.util.TimeZone;

public class LoginRequest {
    private String username;
    private String password;
    private Device device;
    private String timezone;

    /**
     * This public no-argument constructor leaves every field null and skips the checks made by the
     * builder path.
     */
    public LoginRequest() {
    }

    /**
     * A null or empty username or password fails here with IllegalArgumentException before any
     * field is set. The device may still be null.
     */
    private LoginRequest(Builder builder) {
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.username));
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.password));

        device = builder.device;
        username = builder.username;
        password = builder.password;
        // The time zone is read from the default zone at build time, not from the builder.
        timezone = TimeZone.getDefault().getID();
    }


    public static final class Builder {
        private String username;
        private String password;
        private Device device;

        public Builder() {
        }

        public Builder device(Device val) {
            device = val;
            return this;
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
