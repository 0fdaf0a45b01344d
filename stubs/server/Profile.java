/*
 * Part of the stand-in server (see StubServer): the Profile endpoints.
 */
package server;

class Profile {
    static void register(StubServer s) {
    }
}
