// Stand-in for the Hyphenate (Easemob) help-desk SDK: the service cannot be reached here, so no
// message ever arrives. Written from how MainActivity calls it.
package com.hyphenate.chat;

/**
 * 一条客服消息
 */
public class Message {
}
