/*
 * The page's side of the app's JavaScript tunnel. WebViewBridge reads this file and runs it, then
 * `window.bmaClient = new AndroidP2PClient(); DefaultSignalServer.register(bmaClient);`, once the
 * page's DOM is loaded.
 *
 * DefaultSignalServer passes signals between the clients registered with it. A signal is
 * { id, senderID, payload } (the app's WebSignal): id names the task, senderID the client that sent
 * it, payload is a JSON object. send() offers a signal to the other clients in turn and gives it to
 * the first that can answer; that client's answer goes back to the sender's onAnswer as a signal
 * with the same id, its own id as senderID and the answer as payload.
 *
 * AndroidP2PClient stands for the app: it asks the app's `Android` interface (canAnswer, answer,
 * onAnswer, each taking the signal as a JSON string), and the app answers by calling
 * bmaClient.respond(taskId, response).
 */
window.DefaultSignalServer = window.DefaultSignalServer || (function () {
    var clients = [];
    var senders = {};
    var lastTaskId = 0;
    return {
        register: function (client) {
            clients.push(client);
        },
        // Returns the task id, or null when no other client can answer the payload.
        send: function (sender, payload) {
            var signal = { id: String(++lastTaskId), senderID: sender.id, payload: payload };
            var answerer = clients.find(function (client) {
                return client !== sender && client.canAnswer(signal);
            });
            if (!answerer) return null;
            senders[signal.id] = sender;
            answerer.answer(signal);
            return signal.id;
        },
        respond: function (responder, taskId, response) {
            var sender = senders[taskId];
            if (!sender) return;
            delete senders[taskId];
            sender.onAnswer({ id: taskId, senderID: responder.id, payload: response });
        }
    };
})();

window.AndroidP2PClient = class {
    constructor() {
        this.id = "android";
    }

    canAnswer(signal) {
        return Android.canAnswer(JSON.stringify(signal));
    }

    answer(signal) {
        Android.answer(JSON.stringify(signal));
    }

    onAnswer(signal) {
        Android.onAnswer(JSON.stringify(signal));
    }

    respond(taskId, response) {
        DefaultSignalServer.respond(this, taskId, response);
    }
};
