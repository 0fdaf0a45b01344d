/*
 * Part of the stand-in server (see StubServer): the Orders endpoints.
 */
package server;

class Orders {
    static void register(StubServer s) {
    }
}
