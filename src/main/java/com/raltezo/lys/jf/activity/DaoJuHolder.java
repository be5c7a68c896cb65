/*
 * Keeps the image, two text views and button of one daojurow row, so DaoJuAdapter can reuse them
 * through the view's tag.
 */
package com.raltezo.lys.jf.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DaoJuHolder {
	ImageView daoJuImageView;
	TextView needJiFenTextView;
	TextView daoJuTextView;
	Button daoJuButtonView;
}
