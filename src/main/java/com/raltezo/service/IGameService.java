package com.raltezo.service;

import android.graphics.Point;

import com.raltezo.domain.Bead;

import java.util.List;

/**
 * 游戏服务层接口
 * 
 * 
 */
public interface IGameService {

	/**
	 * 获取所有棋盘空位
	 * 
	 * @return
	 */
	List<Bead> getEmptyBeads();

	/**
	 * 获取所有剩余的 珠子
	 * 
	 * @return
	 */
	List<Bead> getAllAndEmptyBeads();
	/**
	 * 获取预备珠子信息
	 * 
	 * @return
	 */
	List<Bead> getPreparedBeads();

	/**
	 * 获取被选中的棋子
	 * 
	 * @param x
	 *            x座标
	 * @param y
	 *            y坐标
	 * @return
	 */
	Bead getSelectedBead(float x, float y);

	/**
	 * 获取两点间的可行路径.
	 * 
	 * @param origin
	 *            开始位置
	 * @param target
	 *            目标位置
	 * @return
	 */
	List<Point> getPath(Bead origin, Bead target);

	/**
	 * 判断棋盘上是否存在可消除的连线
	 * 
	 * @param playType
	 *            为1时计算本次得分
	 * @return
	 */
	boolean scan(int playType);

	/**
	 * 获取本次消除成功的棋子
	 * 
	 * @return
	 */
	List<Point> getLinkPoints();

	/**
	 * 获取本次消除成功的得分
	 * 
	 * @return
	 */
	int getPerScore();

	/**
	 * 由预备棋子列表转到临时列表
	 * @return
	 */
	List<Bead> getDisplayBeads();

	/**
	 * 初始棋盘各个位置的状态
	 */
	void reset();
	/**
	 * 悔棋
	 */
	public void backOneStep(List bakBeadsList);
	/**
	 * 清除可消除成功的棋子
	 */
	void clearBead();
	/**
	 * 根据坐标和颜色获取相应珠
	 * @param xPoint
	 * @param yPoint
	 * @param color
	 * @return
	 */
	public Bead getBakBeads(int xPoint, int yPoint, String color);
}
