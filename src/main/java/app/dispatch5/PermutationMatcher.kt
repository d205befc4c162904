package app.dispatch5

import java.util.Arrays
import java.util.Collections

/**
 * Assigns each request to a distinct entry so that every request is supported by its entry.
 */
class PermutationMatcher {
    @JvmField
    val entries = ArrayList<ImageFormatRequest>()

    constructor()

    constructor(vararg entries: ImageFormatRequest) {
        Collections.addAll(this.entries, *entries)
    }

    fun add(entry: ImageFormatRequest) {
        entries.add(entry)
    }

    // API: strict and exact collection matching. Matching either fails or constructed collection has the same size.
    fun match(requests: List<ImageFormatRequest>): List<ImageFormatRequest?>? {
        // Empty requests yield an empty list.
        if (requests.isEmpty()) {
            return ArrayList()
        }

        // We need all or nothing: the number of requests must equal the number of entries.
        if (requests.size != entries.size) {
            return null
        }

        // Permutations of entry indices
        var permutations = ArrayList<IntArray>()
        var auxArray = IntArray(entries.size)

        // Produces all n! orderings of entry indices, e.g. 3 entries give 6 permutations, so cost
        // grows factorially with size.
        generate(permutations, entries.size, auxArray, 0)

        // For each request position, the entry matched to it.
        var result: Array<ImageFormatRequest?> = arrayOfNulls(requests.size)

        // Check each of the produced permutations against given requests.
        for (permutation in permutations) {
            var match = 1

            for (index in entries.indices) {
                if (permutation[index] >= requests.size) {
                    continue
                }
                val entry = entries[index]
                val request = requests[permutation[index]]

                // A request fits an entry when its size id is not larger, the types are equal, and
                // either policy is DEFAULT or both are the same. E.g. request size id 2 fits entry
                // size id 3.
                val supported = (request.size.getId() <= entry.size.getId()) && (request.type == entry.type) &&
                        (entry.policy == FormatPolicy.DEFAULT || (request.policy == FormatPolicy.DEFAULT) || (request.policy == entry.policy))
                match = match and (if (supported) 1 else 0)
                if (match == 0) {
                    break
                }
                // On a full match, every request position has been written for this permutation.
                result[permutation[index]] = entries[index]
            }

            if (match != 0) {
                // The first fitting permutation wins, in lexicographic order of indices.
                return Arrays.asList<ImageFormatRequest?>(*result)
            }
        }

        // null means no one-to-one assignment exists.
        return null
    }

    companion object {
        @JvmStatic
        fun generate(output: ArrayList<IntArray>, maxNumber: Int, auxArray: IntArray, recursionLevel: Int) {

            // auxArray is reused across levels, so a clone is stored at full depth. Each level
            // takes only indices not used by earlier levels.
            if (recursionLevel >= auxArray.size) {
                output.add(auxArray.clone())
			} else {
                for (i in 0..<maxNumber) {
                    var used = false

                    for (j in 0..<recursionLevel) {
                        if (i == auxArray.get(j)) {
                            used = true
                            break
                        }
                    }

                    if (!used) {
                        auxArray[recursionLevel] = i
                        generate(output, maxNumber, auxArray, recursionLevel + 1)
                    }
                }
            }
        }
    }
}
