/*
 * Stand-in for the cn.waps ad/points SDK, which no registry serves: the callback that
 * AppConnect.getPoints answers through.
 */
package cn.waps;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
