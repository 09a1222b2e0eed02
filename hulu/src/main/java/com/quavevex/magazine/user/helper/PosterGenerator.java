/*
 * Renders a fixed 750 by 1200 ARGB bitmap for sharing: a dark background, a round avatar, the name
 * and invitation lines centred, then a QR code of the invite address with a caption under it.
 * create draws these top to bottom on one Canvas and calls qrCode for the code square; the Context
 * given to the constructor is not kept.
 */
package com.quavevex.magazine.user.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the invite poster: the user's round avatar and name over the invitation, and the QR code
 * of the invite address that a friend scans.
 */
public class PosterGenerator {
    private static final int WIDTH = 750;
    private static final int HEIGHT = 1200;
    private static final int QR_SIZE = 320;

    public PosterGenerator(Context context) {
    }

    public Bitmap create(Bitmap avatar, String name, String inviteUrl) {
        Bitmap poster = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.rgb(0x2b, 0x2f, 0x3a));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int avatarSize = 160;
        Matrix matrix = new Matrix();
        // The avatar is stretched to 160 by 160 whatever its aspect, then moved so its top-left
        // sits at x (750-160)/2 = 295, y 120; the circle drawn below covers exactly that square,
        // so the shader shows the avatar cropped round.
        matrix.setScale(avatarSize * 1f / avatar.getWidth(), avatarSize * 1f / avatar.getHeight());
        matrix.postTranslate((WIDTH - avatarSize) / 2f, 120);
        BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(WIDTH / 2f, 120 + avatarSize / 2f, avatarSize / 2f, paint);

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(40);
        // A null name draws an empty string instead of failing.
        canvas.drawText(name == null ? "" : name, WIDTH / 2f, 360, text);
        text.setTextSize(34);
        text.setColor(Color.rgb(0xff, 0xe7, 0xc6));
        canvas.drawText("邀请你一起开通会员，畅读名刊大刊", WIDTH / 2f, 440, text);

        Bitmap qr = qrCode(inviteUrl, QR_SIZE);
        // Centred horizontally: x = (750-320)/2 = 215, so the code spans y 560 to 880, and the
        // caption baseline below is at 880 + 60 = 940.
        canvas.drawBitmap(qr, (WIDTH - QR_SIZE) / 2f, 560, null);
        text.setTextSize(28);
        text.setColor(Color.LTGRAY);
        canvas.drawText("长按或扫码领取", WIDTH / 2f, 560 + QR_SIZE + 60, text);
        return poster;
    }

    /** The QR code of the text, black on white. */
    static Bitmap qrCode(String text, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try {
            // The writer is asked for a size-by-size matrix, so each matrix cell maps to one
            // pixel; painting black only where a cell is set leaves the erased white as
            // background.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        } catch (WriterException e) {
            // an address too long for a code leaves the square white
        }
        return bitmap;
    }
}
