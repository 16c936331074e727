/*
 * Drives BaseAPI.post through a small TestAPI subclass against paths registered on BackendServer,
 * one path per outcome: an object echoing the posted name, a bare text answer, a thrown
 * BackendError, and a JSON array where an object is wanted. Each test records what reaches its
 * Recorder and reads it only after TestApp.settle(), expecting the result or the error to have
 * arrived by then.
 */
package com.evvevia.bneco.net;

import android.content.Context;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendError;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.api.BaseAPI;
import com.evvevia.mhttplib.MHttpException;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The common request path: params posted to the stand-in, the envelope mapped by GJsonConverter,
 * the answer reaching the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /**
     * Gson target for test/item; its name field is filled from the echoed name param.
     */
    public static class Item {
        String name;
    }

    static class TestAPI extends BaseAPI {
        TestAPI(Context context) {
            super(context);
        }

        <T> void call(String path, TypeToken<GResultModel<T>> type, MHttpResponseImpl<T> response) {
            // Every call posts the same single name param, and only test/item uses it, echoing it
            // back.
            post(path, params("name", "鞋"), type, false, response);
        }
    }

    /**
     * Keeps the last success result, the last failure cast to MHttpException, and whether onFinish
     * ran, which the tests expect on success and on failure alike.
     */
    static class Recorder<T> extends MHttpResponseImpl<T> {
        T result;
        MHttpException error;
        boolean finished;

        @Override
        public void onSuccessResult(int statusCode, T result) {
            this.result = result;
        }

        @Override
        public void onFailure(Context context, int statusCode, Object object) {
            error = (MHttpException) object;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private TestAPI api;

    @Before
    public void setUp() {
        TestApp.startBackend();
        BackendServer.register("test/item", (p, s) -> Collections.singletonMap("name", p.get("name")));
        BackendServer.register("test/msg", (p, s) -> "已保存");
        // The failure test expects code 3 and this message to come back unchanged in the
        // MHttpException.
        BackendServer.register("test/fail", (p, s) -> {
            throw new BackendError(3, "密码错误");
        });
        // An empty array cannot become an Item, which drives the -1002 case.
        BackendServer.register("test/list", (p, s) -> new JsonArray());
        api = new TestAPI(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dataOfStatusOneReachesTheCallbackAsTheModel() {
        Recorder<Item> recorder = new Recorder<>();
        api.call("test/item", new TypeToken<GResultModel<Item>>() {}, recorder);
        TestApp.settle();
        assertEquals("鞋", recorder.result.name);
        assertNull(recorder.error);
        assertTrue(recorder.finished);
    }

    @Test
    public void statusOneWithoutDataGivesTheMessage() {
        Recorder<String> recorder = new Recorder<>();
        api.call("test/msg", new TypeToken<GResultModel<String>>() {}, recorder);
        TestApp.settle();
        // The handler answers with plain text, and with a String model that text itself is the
        // result.
        assertEquals("已保存", recorder.result);
    }

    @Test
    public void anotherStatusGivesTheServersCodeAndMessage() {
        Recorder<Item> recorder = new Recorder<>();
        api.call("test/fail", new TypeToken<GResultModel<Item>>() {}, recorder);
        TestApp.settle();
        assertNull(recorder.result);
        assertEquals(3, recorder.error.getCode());
        assertEquals("密码错误", recorder.error.getMsg());
        assertTrue(recorder.finished);
    }

    @Test
    public void aBodyThatDoesNotParseGivesMinus1002() {
        Recorder<Item> recorder = new Recorder<>();
        api.call("test/list", new TypeToken<GResultModel<Item>>() {}, recorder);
        TestApp.settle();
        assertEquals(-1002, recorder.error.getCode());
    }
}
