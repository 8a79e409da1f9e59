// Stand-in for the salon group's web booking pages, which cannot be had here: for a location in the
// store, a minimal page at location/{account}/<path> whose script asks the app, through the
// JavaScript tunnel the app injects (inject.js), for the tunnel version, an anonymous token and the
// signed-in customer's token, and lists the answers.
package stubs.server

/** A page, written as it is rather than as JSON. */
class Page(val html: String)

fun StubServer.bookingPage(accountName: String, path: String): StubServer.Response {
    val location = StubServer.list(store["locations"]).map { StubServer.map(it) }
        .firstOrNull { it["AccountName"] == accountName && it["BrandedAppEnabled"] == true }
        ?: return StubServer.Response(404, mapOf("error" to "Unknown location $accountName"))
    return StubServer.Response(200, Page("""
        <!DOCTYPE html>
        <html>
        <head><meta charset="utf-8"><title>${location["Name"]}</title></head>
        <body>
        <h1>${location["Name"]}</h1>
        <p>$path</p>
        <ul id="answers"></ul>
        <script>
        // The page's own tunnel client: it answers nothing and lists the answers it gets.
        var page = {
            id: "page",
            canAnswer: function (signal) { return false; },
            answer: function (signal) {},
            onAnswer: function (signal) {
                var item = document.createElement("li");
                item.textContent = JSON.stringify(signal.payload);
                document.getElementById("answers").appendChild(item);
            }
        };
        function ask(resource, parameters) {
            DefaultSignalServer.send(page, { messageType: "request", data: { resource: resource, parameters: parameters } });
        }
        // The app injects the tunnel once the DOM is loaded; outside the app there is none.
        window.addEventListener("load", function () {
            if (!window.DefaultSignalServer) return;
            DefaultSignalServer.register(page);
            ask("api-version", null);
            ask("token", { identityType: "api-client" });
            ask("token", { identityType: "consumer" });
        });
        </script>
        </body>
        </html>
    """.trimIndent()))
}
