/*
 * Declares an empty class with no fields or methods.
 */
package ru.yandex.metrica.model.annotation;

public class Annotation {
}
