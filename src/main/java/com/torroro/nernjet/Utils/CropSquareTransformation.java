/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.torroro.nernjet.Utils;

public class CropSquareTransformation {
}
