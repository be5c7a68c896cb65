/*
 * Groups the name, number and score text views of one list row so they can be kept and reused
 * together.
 */
package com.raltezo.lys.jf.activity;

import android.widget.TextView;

public class ViewHolder {
	TextView textName;
	TextView textNo;
	TextView textScore;
}
