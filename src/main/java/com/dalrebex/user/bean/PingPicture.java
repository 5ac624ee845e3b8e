/*
 * Adds nothing to BasePicture; it only provides a separate type name.
 */
package com.dalrebex.user.bean;

public class PingPicture extends BasePicture{
}
