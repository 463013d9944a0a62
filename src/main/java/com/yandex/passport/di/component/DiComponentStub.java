/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.yandex.passport.di.component;

public class DiComponentStub {
}
