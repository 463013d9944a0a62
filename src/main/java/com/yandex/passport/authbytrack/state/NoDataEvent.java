/*
 * Empty marker type with no fields or behaviour; its instances carry no data.
 */
package com.yandex.passport.authbytrack.state;

public class NoDataEvent {
}
