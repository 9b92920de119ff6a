// Stand-in for a Firebase Storage reference: no bucket is reached, so nothing is transferred.
package com.google.firebase.storage;

/**
 * Declares no methods here, unlike Firebase's, which has child, getFile and putFile.
 */
public class StorageReference {
}
