// Stand-in for the PictureSelector picture picker and camera (com.luck.picture.lib): there is no
// gallery or camera device here. Nothing is opened: the "picked" files are a list of paths held here
// (none by default, i.e. the user backs out) that a test may set with setPickedPaths. The result
// reaches the activity's onActivityResult on the main looper, as the picker screen's would:
// RESULT_OK with a data Intent, or RESULT_CANCELED with no data. Written from how
// EditPersonalDataImpl and MPictureSelectorView call it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器入口
 */
public class PictureSelector {

    private static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /**
     * 替身"选中"的文件路径，空表示用户取消；只有测试会设置
     */
    private static List<String> pickedPaths = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 测试用：设置之后选中的文件路径；null 或空表示取消
     */
    public static void setPickedPaths(List<String> paths) {
        pickedPaths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    /**
     * The mime type is ignored. Whatever paths were set come back as they are, while the library
     * lists only media of that type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /**
     * 预览已选图片；替身没有预览界面
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    /**
     * 从 onActivityResult 的 data 取出选中的文件；没有时返回空列表
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getSerializableExtra(EXTRA_RESULT_SELECTION) != null) {
            result.addAll((List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION));
        }
        return result;
    }

    void deliverResult(final int requestCode) {
        final ArrayList<LocalMedia> medias = new ArrayList<>();
        for (String path : pickedPaths) {
            medias.add(new LocalMedia(path));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (medias.isEmpty()) {
                    onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_RESULT_SELECTION, medias);
                    onActivityResult(requestCode, Activity.RESULT_OK, data);
                }
            }
        });
    }

    private void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Activity.onActivityResult is protected; the call reaches the activity's override.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
