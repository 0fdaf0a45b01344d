/*
 * Part of the stand-in server (see StubServer): the Account endpoints.
 */
package server;

class Account {
    static void register(StubServer s) {
    }
}
