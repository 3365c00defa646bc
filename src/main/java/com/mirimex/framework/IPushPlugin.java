package com.mirimex.framework;

public interface IPushPlugin extends IPlugin {
	
	public final static int PLUGIN_TYPE = DxConstants.PLUGIN_TYPE_PUSH;
	
	/**
	 * 设置Alias
	 * @param alias
	 */
	public void addAlias(String alias);
	
	/**
	 * 移除Alias
	 * @param alias
	 */
	public void removeAlias(String alias);
	
	/**
	 * 添加标签
	 * @param tags
	 */
	public void addTags(String... tags);
	
	/**
	 * 移除标签
	 * @param tags
	 */
	public void removeTags(String... tags);
	
	/**
	 * 设置本地通知
	 * @param notification
	 */
	public void scheduleNotification(String notification);
	
	/**
	 * 开始推送服务
	 */
	public void startPush();
	
	/**
	 * 停止推送服务
	 */
	public void stopPush();

}
