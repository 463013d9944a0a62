/*
 * Empty abstract base class that MetricsStore extends; it declares no members.
 */
package com.yandex.pulse.proto;

abstract class StagingQueue {}
