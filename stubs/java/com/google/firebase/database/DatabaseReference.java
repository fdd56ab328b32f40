// Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase): a path and nothing more.
package com.google.firebase.database;

public class DatabaseReference {
    public final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
