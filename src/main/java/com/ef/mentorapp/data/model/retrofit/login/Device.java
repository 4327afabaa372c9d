package com.ef.mentorapp.data.model.retrofit.login;

/**
 * The device sent with the login request and to /api/user/devices: its type and push token.
 */
@SuppressWarnings("unused")
public class Device {
    /**
     * Set only by the constructor; no setter or getter touches them.
     */
    private String type;
    private String token;

    public Device(String type, String token) {
        this.type = type;
        this.token = token;
    }
}
