package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpException;
import com.evvevia.mhttplib.MHttpResponseImpl;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Shared setup of the API tests: the stand-in started, user 1 of its data signed in, a callback
 * that keeps what reached it, and the last request the stand-in received.
 */
public abstract class ApiTestBase {

    protected Context context;

    @Before
    public void startBackendAndSignIn() {
        TestApp.startBackend();
        context = RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        // Id 1 is the user the API tests expect as the userid param of each request.
        user.setId("1");
        MUserData.save(context, user);
    }

    /** The last request received, after checking its path. */
    protected static BackendServer.Call lastCall(String path) {
        List<BackendServer.Call> calls = BackendServer.calls();
        // Only the newest request is checked. With no requests at all, get(-1) throws
        // IndexOutOfBoundsException.
        BackendServer.Call call = calls.get(calls.size() - 1);
        assertEquals(path, call.path);
        return call;
    }

    static class Recorder<T> extends MHttpResponseImpl<T> {
        T result;
        MHttpException error;

        @Override
        public void onSuccessResult(int statusCode, T result) {
            this.result = result;
        }

        @Override
        public void onFailure(Context context, int statusCode, Object object) {
            error = (MHttpException) object;
        }
    }
}
