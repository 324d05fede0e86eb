/*
 * An empty model type with no fields, methods or behaviour.
 */
package com.live.palyer.model;

public class AdMode {
}
