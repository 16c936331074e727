// Stand-in for the maker's payment library (com.mrmo.mpaylib, Alipay and WeChat Pay SDKs): no
// payment service can be reached here, so every payment answers unpaid (failure) unless a test
// calls setTestResult. A paid answer first sends the payment service's notice to the app's server
// (its path order/payNotify), as the real service does. Written from how ConfirmOrderImpl calls it.
package com.mrmo.mpaylib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvevia.bneco.net.api.BaseAPI;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 支付入口：设置支付方式、参数和回调后调用 pay()
 */
public class MPayBridge {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CONFIRM = 2;
    public static final int RESULT_FAILURE = 3;
    public static final int RESULT_CANCEL = 4;

    /**
     * 替身的支付结果，默认未支付（失败）；只有测试会改它
     */
    private static int testResult = RESULT_FAILURE;

    private Context context;
    private MPayAble mPayAble;
    private Object payParam;
    private MPayListener onPayListener;

    public MPayBridge(Context context) {
        this.context = context;
    }

    /**
     * 测试用：设置之后支付的结果（RESULT_*）
     */
    public static void setTestResult(int result) {
        testResult = result;
    }

    public void setOnPayListener(MPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * 移除回调后，还没送达的结果不再送达
     */
    public void removeOnPayListener() {
        onPayListener = null;
    }

    public void setmPayAble(MPayAble mPayAble) {
        this.mPayAble = mPayAble;
    }

    public void setPayParam(Object payParam) {
        this.payParam = payParam;
    }

    public void pay() {
        mPayAble.pay(payParam, new MPayListener() {
            @Override
            public void onSuccess(String resultInfo) {
                if (onPayListener != null) onPayListener.onSuccess(resultInfo);
            }

            @Override
            public void onConfirm(String resultInfo) {
                if (onPayListener != null) onPayListener.onConfirm(resultInfo);
            }

            @Override
            public void onFailure(String resultInfo) {
                if (onPayListener != null) onPayListener.onFailure(resultInfo);
            }

            @Override
            public void onCancel(String resultInfo) {
                if (onPayListener != null) onPayListener.onCancel(resultInfo);
            }

            @Override
            public void onFinish(String resultInfo) {
                if (onPayListener != null) onPayListener.onFinish(resultInfo);
            }
        });
    }

    /**
     * 在主线程送出替身的支付结果，resultInfo 以渠道名开头；支付成功时先把支付通知 notice（表单参数）发给服务器
     */
    static void answer(final String channel, String notice, final MPayListener listener) {
        final int result = testResult;
        if (result == RESULT_SUCCESS)
            notifyServer(notice);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String resultInfo;
                switch (result) {
                    case RESULT_SUCCESS:
                        resultInfo = channel + ": paid";
                        listener.onSuccess(resultInfo);
                        break;
                    case RESULT_CONFIRM:
                        resultInfo = channel + ": payment being confirmed";
                        listener.onConfirm(resultInfo);
                        break;
                    case RESULT_CANCEL:
                        resultInfo = channel + ": payment cancelled";
                        listener.onCancel(resultInfo);
                        break;
                    default:
                        resultInfo = channel + ": not paid (payment service stand-in)";
                        listener.onFailure(resultInfo);
                        break;
                }
                listener.onFinish(resultInfo);
            }
        });
    }

    private static void notifyServer(String notice) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BaseAPI.getBaseUrl() + "order/payNotify").openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // 服务器收不到通知：订单仍是未支付
        }
    }
}
