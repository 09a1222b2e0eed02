/*
 * Supplies the two pages of the choose screen from one ChooseCover. Page 0 is a ChooseOneFragment
 * wired to a click listener holding this adapter, and page 1 is a ChooseTwoFragment. The base
 * class calls getItem on each instantiation, so every call builds a new fragment.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galleza.dy.lydingyue.choose.ui.ChooseOneFragment;
import com.galleza.dy.lydingyue.choose.ui.ChooseTwoFragment;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;

public class ChooseFragmentPagerAdapter extends FragmentPagerAdapterBase {

	private ChooseCover cover;

	public ChooseFragmentPagerAdapter(FragmentManager fm, ChooseCover cover) {
		super(fm);
		this.cover = cover;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			ChooseOneFragment chooseOneFragment = ChooseOneFragment
					.newInstance(cover);
			chooseOneFragment.setClickListener(new ChooseOneClickListener(this));
			return chooseOneFragment;
		} else {
			return ChooseTwoFragment.newInstance(cover);
		}
	}

	@Override
	public int getCount() {
		return 2;
	}


}
