/*
 * Runs one of a fixed set of script built-ins, chosen by the opcode given to the constructor and
 * dispatched in call: array operations, comparisons, arithmetic with explicit sign and infinity
 * rules, method application, object creation, key loops, conditionals, property assignment and
 * string operations. Each case first checks argument count and types with DslHelpers.require, then
 * either builds a new value or mutates and returns the array it was given. Callbacks and loop
 * bodies run through ScriptFunction.function.call or ScriptOps.run with the same ctx, so they can
 * change the arrays being walked, and the array loops re-check the live size on each step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Built-in script operations, selected by opcode.
public final class BuiltinFunction extends BaseFunction {
   /**
    * Selects the branch in call; 0 to 28 have their own case and any other value runs the default
    * lower-casing branch.
    */
   public final int opcode;

   public BuiltinFunction(int opcode) {
      this.opcode = opcode;
   }

   /**
    * Dispatches on opcode; args holds the script arguments in order, with the array, string or
    * receiver being worked on first.
    */
   @Override
   public final ScriptValue call(CrossProcessLockHolder ctx, ScriptValue... args) {
      switch(this.opcode) {
      // Copies args[0] and appends the rest, flattening any array argument one level but not
      // deeper: [1] with [2,3] and 4 gives [1,2,3,4], and args[0] itself is left unchanged.
      case 0: {
         DslHelpers.require(args.length > 0);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray array = (ScriptArray)args[0];
         ArrayList<ScriptValue> newArray = new ArrayList();

         for(ScriptValue value : array.items) {
            newArray.add(value);
         }

         for(int i = 1; i < args.length; ++i) {
            ScriptValue value = args[i];
            if (value instanceof ScriptArray) {
               for(ScriptValue valueFromsecondaryArray : ((ScriptArray)value).items) {
                  newArray.add(valueFromsecondaryArray);
               }
            } else {
               newArray.add(value);
            }
         }

         return new ScriptArray(newArray);
      }
      // Keeps the elements for which the callback, called with (element, index, array), is truthy;
      // slots for which exists is false are skipped without calling it.
      case 1: {
         DslHelpers.require(args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptArray);
         DslHelpers.require(args[1] instanceof ScriptFunction);
         ScriptArray filteredArray = (ScriptArray)args[0];
         ScriptFunction filteringFunction = (ScriptFunction)args[1];
         ArrayList<ScriptValue> array1 = filteredArray.items;
         int size = array1.size();
         ArrayList<ScriptValue> newlyFilteredArray = new ArrayList();

         // The size is fixed up front; the callback may shrink the array meanwhile.
         for(int i = 0; i < size && i < filteredArray.items.size(); ++i) {
            if (filteredArray.exists(i) && Conversions.toBoolean(filteringFunction.function.call(ctx, (ScriptValue)array1.get(i), new ScriptNumber((double)i), filteredArray))) {
               // The element is read again after the callback, so if the callback replaced slot i
               // the replacement is what gets kept.
               newlyFilteredArray.add((ScriptValue)array1.get(i));
            }
         }

         return new ScriptArray(newlyFilteredArray);
      }
      // Forward search for args[1] using Conversions.equals, returning the first matching index or
      // -1; a missing needle searches for UNDEFINED.
      case 2: {
         DslHelpers.require(args.length > 0 && args.length <= 3);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray arrayToSearch = (ScriptArray)args[0];
         ScriptValue needle = args.length < 2 ? ScriptConstant.UNDEFINED : args[1];
         ScriptValue startIndexScriptValue = args.length < 3 ? ScriptConstant.UNDEFINED : args[2];
         ArrayList<ScriptValue> searchedArray = arrayToSearch.items;
         int result = searchedArray.size();
         int idx = -1;
         int startIndex;
         if (startIndexScriptValue != ScriptConstant.UNDEFINED) {
            startIndex = (int)Conversions.toInteger(startIndexScriptValue);
            // A negative start counts back from the end and clamps at 0: with 5 elements, -2
            // starts at 3 and -9 starts at 0. A start past the end makes the loop run zero times.
            if (startIndex < 0) {
               startIndex = Math.max(result - Math.abs(startIndex), 0);
            }
         } else {
            startIndex = 0;
         }

         for(int i = startIndex; i < result; ++i) {
            if (arrayToSearch.exists(i) && Conversions.equals(needle, (ScriptValue)searchedArray.get(i))) {
               idx = i;
               break;
            }
         }

         return new ScriptNumber((double)idx);
      }
      // Backward search with the same equality and -1 result as the forward search, starting from
      // the last element unless a third argument is given.
      case 3: {
         DslHelpers.require(args.length > 0 && args.length <= 3);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray arrayToSearch2 = (ScriptArray)args[0];
         ScriptValue needle2 = args.length < 2 ? ScriptConstant.UNDEFINED : args[1];
         ArrayList<ScriptValue> searchedArray2 = arrayToSearch2.items;
         int result = searchedArray2.size();
         int start = result - 1;
         if (args.length == 3) {
            int startIndex2 = (int)Conversions.toInteger(args[2]);
            // With 5 elements, -2 starts at 3, while -9 gives -4 so the loop never runs and the
            // result is -1; a positive start above the last index is cut to 4.
            if (startIndex2 < 0) {
               start = result - Math.abs(startIndex2);
            } else {
               start = Math.min(startIndex2, start);
            }
         }

         int idx1 = -1;

         for(int i = start; i >= 0; --i) {
            if (arrayToSearch2.exists(i) && Conversions.equals(needle2, (ScriptValue)searchedArray2.get(i))) {
               idx1 = i;
               break;
            }
         }

         return new ScriptNumber((double)idx1);
      }
      // Removes and returns the last element, or UNDEFINED when the array is empty; the array
      // shrinks in place.
      case 4: {
         DslHelpers.require(args.length == 1);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray array2 = (ScriptArray)args[0];
         ArrayList<ScriptValue> rawCollection = array2.items;
         ScriptValue value1 = ScriptConstant.UNDEFINED;
         return !rawCollection.isEmpty() ? (ScriptValue)rawCollection.remove(rawCollection.size() - 1) : value1;
      }
      // Folds the array left to right with the callback called as (memo, element, index, array); a
      // third argument seeds memo and starts the walk at index 0.
      case 5: {
         DslHelpers.require(args.length == 2 || args.length == 3);
         DslHelpers.require(args[0] instanceof ScriptArray);
         DslHelpers.require(args[1] instanceof ScriptFunction);
         ScriptArray array3 = (ScriptArray)args[0];
         ScriptFunction extractedFunction = (ScriptFunction)args[1];
         ArrayList<ScriptValue> collection = array3.items;
         int size = collection.size();
         ScriptValue memo = null;
         int idx2;
         if (args.length == 3) {
            memo = args[2];
            idx2 = 0;
         } else {
            // An empty array with no seed fails here before anything is read.
            DslHelpers.requireState(size > 0);
            memo = array3.get(0);
            // Without an initial value the first existing element is the seed.
            int first = 0;
            while (first < size && !array3.exists(first)) {
               ++first;
            }

            if (first < size) {
               memo = array3.get(first);
               idx2 = first + 1;
            } else {
               idx2 = 1;
            }

            // If no slot exists, first equals size and this check fails, so the walk never starts.
            DslHelpers.requireState(first < size);
         }

         // Stops early if the callback shortens the array; each callback return becomes the next
         // memo, and the last memo is the result.
         for(int i = idx2; i < size && i < array3.items.size(); ++i) {
            if (array3.exists(i)) {
               memo = extractedFunction.function.call(ctx, memo, (ScriptValue)collection.get(i), new ScriptNumber((double)i), array3);
            }
         }

         return memo;
      }
      // Reverses the items list in place and returns the same array object, not a copy.
      case 6: {
         DslHelpers.require(args.length == 1);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray arrayToReverse = (ScriptArray)args[0];
         Collections.reverse(arrayToReverse.items);
         return args[0];
      }
      // Copies the range from begin up to end (end defaults to the length); negative bounds count
      // from the end and both are clamped to [0, length].
      case 7: {
         DslHelpers.require(args.length == 2 || args.length == 3);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray arrayToSlice = (ScriptArray)args[0];
         int sliceBeginIndex = (int)Conversions.toInteger(args[1]);
         if (sliceBeginIndex < 0) {
            sliceBeginIndex = Math.max(arrayToSlice.items.size() + sliceBeginIndex, 0);
         } else {
            sliceBeginIndex = Math.min(sliceBeginIndex, arrayToSlice.items.size());
         }

         int sliceEndIndex = arrayToSlice.items.size();
         if (args.length == 3) {
            sliceEndIndex = (int)Conversions.toInteger(args[2]);
            if (sliceEndIndex < 0) {
               sliceEndIndex = Math.max(arrayToSlice.items.size() + sliceEndIndex, 0);
            } else {
               sliceEndIndex = Math.min(sliceEndIndex, arrayToSlice.items.size());
            }
         }

         // An end before begin gives an empty slice instead of a subList error: with 5 elements,
         // begin -2 becomes 3 and end 1 stays 1, so the range is 3..3.
         int end = Math.max(sliceBeginIndex, sliceEndIndex);
         ArrayList<ScriptValue> slicedCollection = new ArrayList(arrayToSlice.items.subList(sliceBeginIndex, end));
         return new ScriptArray(slicedCollection);
      }
      // Sorts the array in place with Collections.sort, which is stable, and returns the same
      // array; without a comparator argument DefaultComparator decides the order.
      case 8: {
         DslHelpers.require(args.length == 1 || args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray scriptArrayToSort = (ScriptArray)args[0];
         ScriptFunction comparator2;
         if (args.length == 2) {
            DslHelpers.require(args[1] instanceof ScriptFunction);
            comparator2 = (ScriptFunction)args[1];
         } else {
            comparator2 = new ScriptFunction(new DefaultComparator());
         }

         // ComparatorAdapter wraps the script comparator together with ctx so Collections.sort can
         // call it as a Java comparator.
         Collections.sort(scriptArrayToSort.items, new ComparatorAdapter(comparator2, ctx));
         return args[0];
      }
      // Removes a run of elements in place, inserts args[3] onward at the same position, and
      // returns the removed elements as a new array; a start and a count are both required.
      case 9: {
         DslHelpers.require(args.length >= 3);
         DslHelpers.require(args[0] instanceof ScriptArray);
         ScriptArray scriptArrayToSplice = (ScriptArray)args[0];
         int splitStartIndex = (int)Conversions.toInteger(args[1]);
         if (splitStartIndex < 0) {
            splitStartIndex = Math.max(scriptArrayToSplice.items.size() + splitStartIndex, 0);
         } else {
            splitStartIndex = Math.min(splitStartIndex, scriptArrayToSplice.items.size());
         }

         // A negative count removes nothing, and the count is capped by what remains after start:
         // with 5 elements, start 1 and count 10 give 4, so the run ends at index 5.
         int size2 = Math.max((int)Conversions.toInteger(args[2]), 0);
         int splitEndIndex = Math.min(size2, scriptArrayToSplice.items.size() - splitStartIndex);
         splitEndIndex += splitStartIndex;
         ArrayList<ScriptValue> originalArray = scriptArrayToSplice.items;
         // The removed run is copied before the subList view is cleared, because clearing the view
         // removes those elements from the backing list.
         ArrayList<ScriptValue> slicedArray = new ArrayList(originalArray.subList(splitStartIndex, splitEndIndex));
         originalArray.subList(splitStartIndex, splitEndIndex).clear();
         ArrayList<ScriptValue> elementsToAdd = new ArrayList();

         for(int index = 3; index < args.length; ++index) {
            elementsToAdd.add(args[index]);
         }

         originalArray.addAll(splitStartIndex, elementsToAdd);
         ScriptArray newScriptArray = new ScriptArray(slicedArray);
         return newScriptArray;
      }
      // True when args[1] is less than args[0] by Conversions.lessThan, that is, a greater-than
      // test on the arguments in their given order.
      case 10:
         DslHelpers.require(args.length == 2);
         return new ScriptBoolean(Conversions.lessThan(args[1], args[0]));
      case 11:
         DslHelpers.require(args.length == 2);
         return new ScriptBoolean(Conversions.equals(args[1], args[0]));
      case 12:
         DslHelpers.require(args.length == 2);
         return new ScriptBoolean(Conversions.lessThan(args[0], args[1]));
      // Negates by multiplying by -1, so 0 becomes -0.0 and NaN stays NaN.
      case 13: {
         DslHelpers.require(args.length == 1);
         double arg = Conversions.toNumber(args[0]);
         double result2 = arg * -1.0D;
         return new ScriptNumber(result2);
      }
      // True when args[1] is not less than or equal to args[0] by Conversions.lessOrEqual.
      case 14:
         DslHelpers.require(args.length == 2);
         return new ScriptBoolean(!Conversions.lessOrEqual(args[1], args[0]));
      // Takes two arguments and returns the first; the second is ignored.
      case 15:
         DslHelpers.require(args.length == 2);
         return args[0];
      // Calls a named function on a receiver, with args[1] as the name and args[2] as an array of
      // call arguments. An own property with that name must hold a ScriptFunction and is called
      // with the arguments as given; otherwise receiver.has must find the name and the method from
      // getMethod is called with the receiver first.
      case 16: {
         DslHelpers.require(args.length == 3);
         DslHelpers.require(args[1] instanceof ScriptString);
         DslHelpers.require(args[2] instanceof ScriptArray);
         ScriptValue receiver = args[0];
         String functionName = ((ScriptString)args[1]).value;
         ArrayList<ScriptValue> callArgs = ((ScriptArray)args[2]).items;
         Map properties = receiver.properties;
         boolean hasOwnFunction = false;
         if (properties != null) {
            hasOwnFunction = properties.containsKey(functionName);
         }

         ScriptValue result;
         if (hasOwnFunction) {
            ScriptValue property = receiver.get(functionName);
            if (!(property instanceof ScriptFunction)) {
               throw new IllegalArgumentException(StringBuilders.concat(HashUtils.hash(functionName, 35), "Apply TypeError: ", functionName, " is not a function"));
            }

            result = ((ScriptFunction)property).function.call(ctx, (ScriptValue[])callArgs.toArray(new ScriptValue[callArgs.size()]));
         } else {
            if (!receiver.has(functionName)) {
               throw new IllegalArgumentException(StringBuilders.concat(HashUtils.hash(functionName, 40), "Apply TypeError: object has no ", functionName, " property"));
            }

            // Built-in methods get the receiver as their first argument.
            ScriptMethod method = receiver.getMethod(functionName);
            // This inserts into the list held by args[2], so that array also gains the receiver at
            // index 0.
            callArgs.add(0, receiver);
            result = method.call(ctx, (ScriptValue[])callArgs.toArray(new ScriptValue[callArgs.size()]));
         }

         return result;
      }
      // Builds an object from alternating key and value arguments; keys go through toJavaString, a
      // later duplicate key overwrites an earlier one, and with an odd count the last argument is
      // ignored because the loop needs a full pair.
      case 17: {
         HashMap<String, ScriptValue> map = new HashMap();

         for(int index = 0; index < args.length - 1; index += 2) {
            String key = Conversions.toJavaString(args[index]);
            ScriptValue value = args[index + 1];
            // Constants other than NULL and UNDEFINED, such as the internal signals, may not be
            // stored as property values.
            if (value instanceof ScriptConstant && value != ScriptConstant.NULL && value != ScriptConstant.UNDEFINED) {
               throw new IllegalStateException("Illegal InternalType found in CreateObject.");
            }

            map.put(key, value);
         }

         return new ScriptObject(map);
      }
      // Loops over the keys of args[1], assigning each to the already declared variable named by
      // args[0] and running the body expressions in args[2] each time.
      case 18: {
         DslHelpers.require(args.length == 3);
         DslHelpers.require(args[0] instanceof ScriptString);
         String varName = ((ScriptString)args[0]).value;
         DslHelpers.require(ctx.containsSymbol(varName));
         ScriptValue valuesDesc = args[1];
         DslHelpers.checkNotNull(valuesDesc);
         ScriptValue body = args[2];
         DslHelpers.require(body instanceof ScriptArray);
         final ArrayList<ScriptValue> bodyExprs = ((ScriptArray)body).items;
         Iterator keys = valuesDesc.keys();
         ScriptConstant result1 = null;

         while(keys.hasNext()) {
            ctx.updateSymbol(varName, (ScriptValue)keys.next());
            result1 = ScriptOps.run(ctx, bodyExprs);
            // A break signal ends the loop with UNDEFINED; any other abrupt result is returned as
            // is so the enclosing code sees it.
            if (result1 == ScriptConstant.SIGNAL_BREAK) {
               return ScriptConstant.UNDEFINED;
            }

            if (result1.abrupt) {
               return result1;
            }
         }

         // Also the result when there are no keys at all.
         return ScriptConstant.UNDEFINED;
      }
      // Runs the expressions in args[1] if args[0] is truthy, otherwise those in args[2] if given,
      // otherwise an empty list.
      case 19: {
         DslHelpers.require(args.length == 2 || args.length == 3);
         DslHelpers.require(args[1] instanceof ScriptArray);
         if (args.length == 3) {
            DslHelpers.require(args[2] instanceof ScriptArray);
         }

         ArrayList<ScriptValue> expressions = new ArrayList();
         ScriptValue conditionExpr = args[0];
         if (Conversions.toBoolean(conditionExpr)) {
            expressions = ((ScriptArray)args[1]).items;
         } else if (args.length > 2) {
            expressions = ((ScriptArray)args[2]).items;
         }

         ScriptValue conditionalStatements = ScriptOps.run(ctx, expressions);
         // Only internal constants such as control signals pass through; an ordinary value from
         // the branch is replaced by UNDEFINED.
         return conditionalStatements instanceof ScriptConstant && ScriptOps.isInternal(conditionalStatements) ? conditionalStatements : ScriptConstant.UNDEFINED;
      }
      // Assigns args[2] to the property named by args[1] on args[0] and returns the assigned
      // value; NULL, UNDEFINED and internal values are rejected first.
      case 20: {
         DslHelpers.require(args.length == 3);
         ScriptValue target = args[0];
         ScriptValue targetFieldGetter = args[1];
         ScriptValue assignedExpression = args[2];
         DslHelpers.require(target != ScriptConstant.NULL);
         DslHelpers.require(target != ScriptConstant.UNDEFINED);
         DslHelpers.require(!ScriptOps.isInternal(target));
         DslHelpers.require(!ScriptOps.isInternal(targetFieldGetter));
         DslHelpers.require(!ScriptOps.isInternal(assignedExpression));
         // A target that still counts as nullish after those checks gets no write; the value is
         // returned unchanged.
         if (ScriptOps.isNullish(target)) {
            return assignedExpression;
         } else {
            String targetField = Conversions.toJavaString(targetFieldGetter);
            if (target instanceof ScriptObject) {
               ScriptObject object = (ScriptObject)target;
               // Writes to a frozen object are dropped without an error and still return the
               // value.
               if (!object.frozen) {
                  object.put(targetField, assignedExpression);
               }
            } else if (target instanceof ScriptArray) {
               ScriptArray array4 = (ScriptArray)target;
               double index5;
               // Assigning length resizes through setLength and needs a finite whole number, e.g.
               // 3.0 passes and 2.5 fails.
               if ("length".equals(targetField)) {
                  index5 = Conversions.toNumber(assignedExpression);
                  DslHelpers.require(!Double.isInfinite(index5) && index5 == Math.floor(index5));
                  array4.setLength((int)index5);
                  return assignedExpression;
               }

               // Canonical non-negative integer keys are array indices; anything else is a plain property.
               index5 = Conversions.toNumber(targetFieldGetter);
               if (!Double.isInfinite(index5) && index5 >= 0.0D) {
                  int index2 = (int)index5;
                  // The round trip through Integer.toString keeps only canonical keys: "5" is
                  // index 5, but "05" and "5.7" both turn into 5 and fail the compare, so they
                  // fall through to put as named properties.
                  if (targetField.equals(Integer.toString(index2))) {
                     if (index2 >= 0 && index2 < array4.items.size()) {
                        array4.items.set(index2, assignedExpression);
                     } else {
                        // An index at or past the end grows the array to index+1 first so set has
                        // a slot to write; writing index 7 into 3 elements leaves length 8.
                        array4.setLength(index2 + 1);
                        array4.items.set(index2, assignedExpression);
                     }

                     return assignedExpression;
                  }
               }

               target.put(targetField, assignedExpression);
            } else {
               target.put(targetField, assignedExpression);
            }

            return assignedExpression;
         }
      }
      // Division with the special cases written out: NaN in either operand, infinity over
      // infinity, and 0 over 0 all give NaN, and the other zero or infinite cases take their sign
      // from checkSign.
      case 21: {
         DslHelpers.require(args.length == 2);
         double leftOperand = Conversions.toNumber(args[0]);
         double rightOperand = Conversions.toNumber(args[1]);
         // Double.compare orders -0.0 below 0.0, so a negative zero counts as negative here: 5
         // divided by -0.0 sets checkSign and returns negative infinity.
         boolean checkSign = Double.compare(leftOperand, 0.0D) < 0.0D ^ Double.compare(rightOperand, 0.0D) < 0.0D;
         if (!Double.isNaN(leftOperand) && !Double.isNaN(rightOperand)) {
            if (Double.isInfinite(leftOperand) && Double.isInfinite(rightOperand)) {
               return new ScriptNumber(Double.NaN);
            } else if (Double.isInfinite(leftOperand) && !Double.isInfinite(rightOperand)) {
               double result2 = checkSign ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
               return new ScriptNumber(result2);
            } else if (!Double.isInfinite(leftOperand) && Double.isInfinite(rightOperand)) {
               double result2 = checkSign ? -0.0D : 0.0D;
               return new ScriptNumber(result2);
            } else if (leftOperand == 0.0D) {
               if (rightOperand == 0.0D) {
                  return new ScriptNumber(Double.NaN);
               } else {
                  double result2 = checkSign ? -0.0D : 0.0D;
                  return new ScriptNumber(result2);
               }
            } else if (!Double.isInfinite(leftOperand) && leftOperand != 0.0D && rightOperand == 0.0D) {
               double result2 = checkSign ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
               return new ScriptNumber(result2);
            } else {
               // Both operands are finite and the divisor non-zero here, so plain division holds.
               return new ScriptNumber(leftOperand / rightOperand);
            }
         } else {
            return new ScriptNumber(Double.NaN);
         }
      }
      // Multiplication: NaN operands and infinity times zero give NaN, finite pairs multiply
      // normally, and any other pair is an infinity signed by whether exactly one operand is
      // negative, e.g. infinity times -2 is negative infinity.
      case 22: {
         DslHelpers.require(args.length == 2);
         double multLeftOperand = Conversions.toNumber(args[0]);
         double multRightOperand = Conversions.toNumber(args[1]);
         boolean multCheckSign = Double.compare(multLeftOperand, 0.0D) < 0.0D ^ Double.compare(multRightOperand, 0.0D) < 0.0D;
         if (!Double.isNaN(multLeftOperand) && !Double.isNaN(multRightOperand)) {
            if (Double.isInfinite(multLeftOperand) && multRightOperand == 0.0D || multLeftOperand == 0.0D && Double.isInfinite(multRightOperand)) {
               return new ScriptNumber(Double.NaN);
            } else if (!Double.isInfinite(multLeftOperand) && !Double.isInfinite(multRightOperand)) {
               return new ScriptNumber(multLeftOperand * multRightOperand);
            } else {
               double result2 = multCheckSign ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
               return new ScriptNumber(result2);
            }
         } else {
            return new ScriptNumber(Double.NaN);
         }
      }
      // Returns the one-character string at the index (default 0), or an empty string when the
      // index is negative or past the end, e.g. "abc" with 5 gives "".
      case 23: {
         DslHelpers.require(args.length == 1 || args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         int index = 0;
         if (args.length == 2) {
            index = (int)Conversions.toInteger(args[1]);
         }

         ScriptString finalScriptString = new ScriptString("");
         if (index >= 0 && index < text.length()) {
            finalScriptString = new ScriptString(String.valueOf(text.charAt(index)));
            return finalScriptString;
         } else {
            return finalScriptString;
         }
      }
      // Substring search from a start clamped to [0, length]: "abc" searching "c" from -4 starts
      // at 0 and returns 2; no match gives -1 from String.indexOf.
      case 24: {
         DslHelpers.require(args.length == 2 || args.length == 3);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         String searchedValue = Conversions.toJavaString(args[1]);
         double startIndex = 0.0D;
         if (args.length >= 3) {
            startIndex = Conversions.toInteger(args[2]);
         }

         startIndex = Math.min(Math.max(startIndex, 0.0D), (double)text.length());
         return new ScriptNumber((double)text.indexOf(searchedValue, (int)startIndex));
      }
      // Treats args[1] as a Java regex and returns an array holding only the first match, or NULL
      // if nothing matches; an invalid pattern makes Pattern.compile throw. With no pattern the
      // empty regex matches at 0 and yields an array of one empty string.
      case 25: {
         DslHelpers.require(args.length == 1 || args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         String pattern = "";
         if (args.length >= 2) {
            pattern = Conversions.toJavaString(args[1]);
         }

         Matcher matcher = Pattern.compile(pattern).matcher(text);
         return (ScriptValue)(matcher.find() ? new ScriptArray(new ArrayList(Collections.singletonList(new ScriptString(matcher.group())))) : ScriptConstant.NULL);
      }
      // Returns the start offset of the first regex match, or -1, with the same pattern handling
      // as the match case.
      case 26: {
         DslHelpers.require(args.length == 1 || args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         String pattern = "";
         if (args.length >= 2) {
            pattern = Conversions.toJavaString(args[1]);
         }

         Matcher matcher = Pattern.compile(pattern).matcher(text);
         return matcher.find() ? new ScriptNumber((double)matcher.start()) : new ScriptNumber(Double.valueOf(-1.0D));
      }
      // Splits on a Java regex separator; with no separator the result is a one-element array
      // holding the original string.
      case 27: {
         DslHelpers.require(args.length == 1 || args.length == 2);
         DslHelpers.require(args[0] instanceof ScriptString);
         ArrayList<ScriptValue> splittedArray = new ArrayList();
         if (args.length == 1) {
            splittedArray.add(args[0]);
         } else {
            String text = ((ScriptString)args[0]).value;
            String symbol = Conversions.toJavaString(args[1]);
            boolean removesEmptyValue = false;
            if (symbol.equals("")) {
               removesEmptyValue = true;
            }

            // Limit -1 keeps trailing empty pieces, so "a,b," on "," gives a, b and an empty
            // string; an empty separator uses limit 0 and splits between every character.
            String[] splittedString = text.split(symbol, removesEmptyValue ? 0 : -1);
            int idx = 0;
            // An empty regex can match at position 0 and leave a leading empty piece; skipping it
            // makes "abc" give exactly a, b, c.
            if (removesEmptyValue && splittedString.length > 0 && splittedString[0].equals("")) {
               idx = 1;
            }

            for(int i = idx; i < splittedString.length; ++i) {
               splittedArray.add(new ScriptString(splittedString[i]));
            }
         }

         return new ScriptArray(splittedArray);
      }
      // Lower-cases with the JVM's default locale, so the result can differ between locales, for
      // example for the letter I.
      case 28: {
         DslHelpers.require(args.length == 1);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         return new ScriptString(text.toLowerCase());
      }
      // Every other opcode lower-cases with Locale.ENGLISH, giving the same result whatever the
      // default locale is.
      default: {
         DslHelpers.require(args.length == 1);
         DslHelpers.require(args[0] instanceof ScriptString);
         String text = ((ScriptString)args[0]).value;
         return new ScriptString(text.toLowerCase(Locale.ENGLISH));
      }
      }
   }
}
