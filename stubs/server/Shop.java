/*
 * Part of the stand-in server (see StubServer): the Shop endpoints.
 */
package server;

class Shop {
    static void register(StubServer s) {
    }
}
