/*
 * Declares the server endpoints as a Retrofit interface returning RxJava Observables. The paths
 * are resolved against the base URL that ServerUrlProvider passes to the Retrofit builder, so a
 * change of channel redirects every call once the service is rebuilt. Calls returning
 * Observable<Void> only signal completion or error.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.retrofit.AddWord;
import com.ef.mentorapp.data.model.retrofit.Event;
import com.ef.mentorapp.data.model.retrofit.LatestAndroidAppResponse;
import com.ef.mentorapp.data.model.retrofit.Settings;
import com.ef.mentorapp.data.model.retrofit.language_pack.LanguagePackResponse;
import com.ef.mentorapp.data.model.retrofit.login.Device;
import com.ef.mentorapp.data.model.retrofit.login.LoginRequest;
import com.ef.mentorapp.data.model.retrofit.login.LoginResponse;
import com.ef.mentorapp.data.model.retrofit.sync.SyncResponse;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface MentorApi {

    /**
     * Sends the client's current RealmSerials as the body. Wrapping the result in Response gives
     * access to the HTTP status and headers, not just the parsed body.
     */
    @POST("/api/sync")
    Observable<Response<SyncResponse>> sync(@Body RealmSerials serials);

    @PUT("/api/user/settings")
    Observable<Void> updateSettings(@Body Settings settings);

    @POST("/api/user/devices")
    Observable<Void> registerDevice(@Body Device device);

    /**
     * Like sync, this returns the full Response, so the caller can inspect the status before using
     * the LoginResponse.
     */
    @POST("/api/login")
    Observable<Response<LoginResponse>> login(@Body LoginRequest loginRequest);

    /**
     * The language fills the path segment, while format and region are query parameters; Retrofit
     * leaves out a query parameter whose value is null.
     */
    @GET("/api/language_pack/{language}/latest")
    Observable<LanguagePackResponse> getLanguagePack(@Path("language") String language, @Query("format") String format, @Query("region") String region);

    @POST("/api/user/words")
    Observable<Void> addWords(@Body List<AddWord> addWords);

    /**
     * The result is stored by ServerUrlProvider.updateServer and replaces the base and media
     * URLs.
     */
    @GET("/api/channel/nearest")
    Observable<RealmNearestChannel> getNearestChannel();

    @GET("/api/logout")
    Observable<Void> logout();

    @POST("/api/events")
    Observable<Void> sendEvents(@Body List<Event> events);

    @GET("/api/app/android/latest")
    Observable<LatestAndroidAppResponse> getLatestAndroidApp();
}
