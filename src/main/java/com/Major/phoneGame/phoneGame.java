/*
 * libGDX application whose constructor stores the platform bridge in a static field; each new
 * instance replaces it.
 */
package com.Major.phoneGame;

import com.badlogic.gdx.ApplicationAdapter;

// 游戏本体（场景不在此处）
public class phoneGame extends ApplicationAdapter {
	public static AbsGdxGameInterface mGameInterface;

	public phoneGame(AbsGdxGameInterface gameInterface) {
		mGameInterface = gameInterface;
	}
}
