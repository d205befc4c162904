/*
 * Launches a registered result request through a PageLoader. run looks up the request code stored
 * under launchKey, records the key as pending, and dispatches the code, contract and input to the
 * loader. cancel unregisters the key. Both branches of each switch perform the same steps for
 * every kind.
 */
package result;

import contract.ItemSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LauncherTask extends TaskBase {
    /**
     * Selects a branch in run and cancel; case 0 and the default branch carry out identical steps.
     */
    public final int kind;
    public final PageLoader registry;
    public final String launchKey;
    public final ItemSource contract;

    public LauncherTask(PageLoader registry, String launchKey, ItemSource contract, int kind) {
        this.kind = kind;
        this.registry = registry;
        this.launchKey = launchKey;
        this.contract = contract;
    }

    @Override
    public final void run(Object input) {
        switch (this.kind) {
            case 0:
                PageLoader registry = this.registry;
                ArrayList pendingKeys = registry.pendingKeys;
                LinkedHashMap requestCodes = registry.requestCodes;
                String launchKey = this.launchKey;
                Object codeObject = requestCodes.get(launchKey);
                ItemSource contract = this.contract;
                // A missing code, including a key mapped to null, means the launcher was never
                // registered; the IllegalStateException message names the contract and the input.
                if (codeObject == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
                // Stored request codes are read as Number and narrowed to int.
                int requestCode = ((Number) codeObject).intValue();
                // The key is added before dispatch and removed again if dispatch throws, so
                // pendingKeys keeps it only for launches that dispatched without an exception.
                // Since this is a list, a key launched twice appears twice, and remove drops only
                // one occurrence.
                pendingKeys.add(launchKey);
                try {
                    registry.dispatch(requestCode, contract, input);
                    return;
                } catch (Exception e) {
                    // The exception is rethrown after cleanup, so the caller still sees the
                    // failure.
                    pendingKeys.remove(launchKey);
                    throw e;
                }
            // Mirrors case 0 step for step: lookup, unregistered check, pending record, dispatch,
            // and rollback on failure.
            default:
                PageLoader loader = this.registry;
                ArrayList pendingKeys2 = loader.pendingKeys;
                LinkedHashMap requestCodes2 = loader.requestCodes;
                String launchKey2 = this.launchKey;
                Object codeObject2 = requestCodes2.get(launchKey2);
                ItemSource contract2 = this.contract;
                if (codeObject2 == null) {
                    String message2 = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract2 + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message2.toString());
                }
                int requestCode2 = ((Number) codeObject2).intValue();
                pendingKeys2.add(launchKey2);
                try {
                    loader.dispatch(requestCode2, contract2, input);
                    return;
                } catch (Exception e) {
                    pendingKeys2.remove(launchKey2);
                    throw e;
                }
        }
    }

    @Override
    public final void cancel() {
        // Every kind unregisters launchKey from the loader; the task's own fields are left
        // unchanged.
        switch (this.kind) {
            case 0:
                this.registry.unregister(this.launchKey);
                return;
            default:
                this.registry.unregister(this.launchKey);
                return;
        }
    }
}
