/*
 * Shows the image file named by the "path" extra in a square crop view. The file is decoded and
 * set on the view with a 1:1 ratio.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.view.ClipSquareImageView;

public class CutImageActivity extends BaseActivity{
	private ClipSquareImageView clipImageView;
	private String imagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_image);
		initWindow();
		imagePath = getIntent().getStringExtra("path");
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus gain, so the file is decoded again each time.
		if(hasFocus){
			Bitmap bitmap = BitmapFactory
			.decodeFile(imagePath);
			clipImageView = (ClipSquareImageView) findViewById(R.id.cat_image_clip);
			clipImageView.setImageBitmap(bitmap);
			clipImageView.setAspectRatio(1,1);
		}
	}
}
