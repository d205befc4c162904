/*
 * Implements ContractRepository over an EngageContractApi and a GsonAdapter. Each operation wraps
 * this repository and its request values in a call block and passes the block, with the caller's
 * continuation, to the inherited executeRequest. The blocks get a different trailing integer per
 * operation (4, 9, 3), and ContractCallBlock serves both send and update.
 */
package app.contract.data;

import app.continuation.ContractContinuation;

import app.contract.calls.ContractCallBlock;
import app.contract.domain.ContractRepository;
import network.GsonAdapter;
import app.contract.request.ContractRequestBody;
import app.contract.update.ContractUpdate;

import app.coroutines.UpdateContinuation;

import app.data.BaseRepository;

import app.ui.ContractFetchBlock;

import c50.f0_2;

import com.bravara.lib.data.engagecontract.api.EngageContractApi;

public final class EngageContractRepository extends BaseRepository implements ContractRepository {
    public final EngageContractApi api;
    public final GsonAdapter mapper;

    public EngageContractRepository(EngageContractApi api, GsonAdapter mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public final Object sendRequest(String id, ContractRequestBody body, ContractContinuation continuation) {
        // The result of executeRequest, a suspension marker or a value, goes straight back to the
        // caller.
        return this.executeRequest(new ContractCallBlock(this, id, body, null, 4), continuation);
    }

    @Override
    public final Object getContract(String id, ContractContinuation continuation) {
        return this.executeRequest(new ContractFetchBlock(this, id, null, 9), continuation);
    }

    @Override
    public final Object updateContract(String id, ContractUpdate update, UpdateContinuation continuation) {
        Object o = this.executeRequest(new ContractCallBlock(this, id, update, null, 3), continuation);
        // The suspension marker is passed upward so the caller suspends. Any other result is
        // discarded and replaced by unit, so update results never reach the caller.
        if(o == i50.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return f0_2.a;
    }
}
