/*
 * Lets the user crop a picture given by file path and uploads the cropped image to one of three
 * server paths. The static start methods put into the intent the path, the server path chosen by
 * index from URL_PATHS, the index itself and, for a collection cover, its id. onCreate decodes the
 * file down-sampled, turns it upright by its EXIF orientation and shows it in the clip layout. The
 * OK button then clips the image, encodes it as JPEG and PUTs it in a multipart body, and
 * ClipImageUploadHandler takes the reply.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.clipImageLayout.ClipImageLayout;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener{

    public static final String EXTRA_PATH = "path";
    /**
     * Indices into URL_PATHS, in that order; EditFSSActivity also uses TYPE_COVER_IMAGE as a
     * request code.
     */
    public static final int TYPE_DISPLAY_IMAGE = 0;
    public static final int TYPE_BACKGROUND_IMAGE = 1;
    public static final int TYPE_COVER_IMAGE = 2;
    /**
     * Server paths matched by position to the TYPE constants; an index outside 0..2 makes the
     * start methods throw ArrayIndexOutOfBoundsException.
     */
    public static String[] URL_PATHS = {"user/displayimage", "user/backgroundImage", "folder/coverImage"};
    /**
     * 要裁剪的图片
     */
    private ClipImageLayout clipLayout = null;
    private String pendingPath;

    Button okButton;
    int urlIndex;
    /**
     * Collection id sent with a cover upload; it is null when the page is opened through
     * startForResult, and then no id part is added.
     */
    String fssId;

    public static void startForResult(Activity activity, String originImagePath,int urlIndex, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(ClipImageActivity.EXTRA_PATH, originImagePath);
        // The server path itself is stored in the intent and read back in uploadImage; urlIndex
        // travels as a separate extra.
        intent.putExtra("url", URL_PATHS[urlIndex]);
        intent.putExtra("urlIndex", urlIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithFssId(Activity activity, String originImagePath,int urlIndex, int requestCode,String fssId) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra(ClipImageActivity.EXTRA_PATH, originImagePath);
        intent.putExtra("url", URL_PATHS[urlIndex]);
        intent.putExtra("urlIndex", urlIndex);
        intent.putExtra("fssId",fssId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_layout);
        clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        clipLayout.setHorizontalPadding(30);
        String originalPath = getIntent().getStringExtra("path");

        // Read before decoding because BitmapFactory ignores the EXIF orientation, so a photo
        // taken sideways would otherwise show sideways.
        int degree = readExifRotation(originalPath);

        Bitmap testBitmap = decodeSampledBitmap(originalPath);
        if (testBitmap != null) {
            if(degree == 0){//选择后不需要旋转
                clipLayout.setImageBitmap(testBitmap);
            }else{
                clipLayout.setImageBitmap(rotateBitmap(degree,testBitmap));
            }
        } else {
            // A file that cannot be decoded closes the page without setting a result.
            finish();
        }

        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.cancleBtn).setOnClickListener(this);
        okButton = (Button) findViewById(R.id.okBtn);
        urlIndex = getIntent().getIntExtra("urlIndex",0);
        fssId = getIntent().getStringExtra("fssId");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okBtn) {
            // The button's selected state marks an upload in progress, so repeated taps send only
            // one request.
            if(!okButton.isSelected()){
                okButton.setText("请稍后...");
                okButton.setSelected(true);
                uploadImage(clipLayout.clip());
            }
        } else if (v.getId() == R.id.cancleBtn) {
            finish();
        }
    }

    private void saveBitmap(Bitmap bitmap, String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            f.createNewFile();

            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Bitmap decodeSampledBitmap(String path) {
        FileInputStream fis = null;
        Bitmap bmp = null;
        if (path != null) {
            // 计算压缩比例
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels.
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bitmapFactoryOptions);
            // The sample size is the longer side divided by 1800, truncated. A 4000x3000 photo
            // gives max(2,1) = 2. Any side under 1800 gives 0, which is raised to 1 below.
            // BitmapFactory rounds other values down to a power of two, so 3 decodes as 2.
            int heightRatio = (int) (bitmapFactoryOptions.outHeight / 1800f);
            int widthRatio = (int) (bitmapFactoryOptions.outWidth / 1800f);
            bitmapFactoryOptions.inSampleSize = Math.max(heightRatio, widthRatio);
            if (bitmapFactoryOptions.inSampleSize < 1)
                bitmapFactoryOptions.inSampleSize = 1;
            DebugLog.debugLog("压缩了",bitmapFactoryOptions.inSampleSize+"");
            // 设置一些合适的参数
            bitmapFactoryOptions.inJustDecodeBounds = false;
            // 用于内存不够时候必要的回收内存
            bitmapFactoryOptions.inPurgeable = true;
            bitmapFactoryOptions.inInputShareable = true;
            bitmapFactoryOptions.inDither = false;
            bitmapFactoryOptions.inPurgeable = true;
            try {
                fis = new FileInputStream(path);
                // Decodes through the file descriptor of an open stream. The stream is closed in
                // finally whether decoding works or not, and an I/O error leaves bmp null.
                bmp = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, bitmapFactoryOptions);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fis = null;
                }
            }
        }
        return bmp;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees. Flipped or unknown orientations, a file
     * without the tag and a read error all give 0.
     */
    private int readExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case  ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case  ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case  ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a new bitmap from the whole source through the rotation matrix, so 90 and 270
        // degrees swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }


    private void uploadImage(Bitmap bitmap) {
        MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The clipped bitmap is encoded in memory as JPEG at quality 100 and sent as the file part
        // under a fixed file name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] data = bos.toByteArray();
        ByteArrayBody bab = new ByteArrayBody(data,
                "head_.jpg");

        mpEntity.addPart("file", bab);
        // A collection's cover goes with the id of its collection.
        if (fssId != null) {
            mpEntity.addPart("id", new StringBody(fssId, ContentType.TEXT_PLAIN));
        }

        // The server path comes from the extra set by the start methods. ClipImageUploadHandler
        // receives this activity to act on the reply.
        ApiClient.put("http://social-api.example/api/" + getIntent().getStringExtra("url"),mpEntity,new ClipImageUploadHandler(this));
    }

}
