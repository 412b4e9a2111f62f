package com.norsazo.utils;

import android.content.Context;

import com.norsazo.model.spacemodel.CreateSpaceModel;
import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.network.ApiClient;
import com.norsazo.persistance.SharedPreferenceManager;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import standin.SignInService;

/**
 * The idea space server: its client and the credentials each call sends.
 */
public final class SpaceApiHelper {
    /** The space server's calls; {@code brand} is the app's brand code. */
    public interface SpaceService {
        /** Takes item space {@code itemSpaceId} out of space {@code spaceId}; answers with the space. */
        @DELETE("spaces/{spaceId}/spaces/{itemSpaceId}")
        Single<SpaceResponse> removeItemFromSpace(@Header("Authorization") String authorization,
                                                  @Header("client_id") String clientId, @Header("brand") String brand,
                                                  @Header("Accept-Language") String locale, @Path("spaceId") String spaceId,
                                                  @Path("itemSpaceId") String itemSpaceId);

        /** Changes space {@code spaceId}; with {@code partial}, fields left out keep their values. */
        @PUT("spaces/{spaceId}")
        Single<SpaceResponse> updateSpace(@Header("Authorization") String authorization,
                                          @Header("client_id") String clientId, @Header("brand") String brand,
                                          @Header("Accept-Language") String locale, @Path("spaceId") String spaceId,
                                          @Query("partial") boolean partial, @Body CreateSpaceModel model);
    }

    private final Context context;
    public final SpaceService spaceService;

    public SpaceApiHelper(Context context) {
        this.context = context;
        // The service is built once for each helper, through ApiClient.
        spaceService = ApiClient.create(context, SpaceService.class);
    }

    /** The Authorization header of the signed-in user, or null when no one is signed in. */
    public String getAuthorization() {
        // Read on every call, so a sign-in or sign-out applies to the next request.
        SignInService.User user = AccountManager.getInstance(context).getUser();
        // The Bearer token sent is the user's id.
        return user == null ? null : "Bearer " + user.id;
    }

    public String getClientId() {
        // "norsazo-app" is sent when the configuration stores no client id.
        return new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE)
                .getString("spaceClientId", "norsazo-app");
    }
}
