/*
 * Declares an empty class in the file persistence package.
 */
package com.bellefen.funnyad.DfPersistence.DfFile;

public class DfFile {
}
