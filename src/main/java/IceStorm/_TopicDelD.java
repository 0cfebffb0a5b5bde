/*
 * Runs each Topic operation as a plain method call on a servant in the same process. Each method
 * fills a Current with the operation name, its mode and the caller's context, then wraps the
 * servant call in an anonymous Direct whose run method casts the servant and invokes it. The
 * Direct goes to the servant's __collocDispatch, and the returned status decides whether to
 * rethrow a recorded user exception. Return values pass from run back to the caller through a
 * holder object that both scopes share. Declared user exceptions and SystemException reach the
 * caller unchanged, other throwables go through LocalExceptionWrapper, and the Direct is destroyed
 * in every case.
 */
package IceStorm;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.ObjectPrx;
import Ice.ObjectPrxHolder;
import Ice.OperationMode;
import Ice.OperationNotExistException;
import Ice.StringHolder;
import Ice.SystemException;
import Ice.UserException;
import Ice._ObjectDelD;

import IceInternal.Direct;
import IceInternal.LocalExceptionWrapper;

// Collocated delegate: dispatches Topic operations directly to the local servant.
public final class _TopicDelD extends _ObjectDelD implements _TopicDel {
   /**
    * Asks the servant to destroy its topic; nothing is returned, so no holder is needed.
    */
   public void
   destroy(final java.util.Map __context) {
      final Current __current = new Current();
      // The Current must be filled before the Direct is built, because the Direct takes it in its
      // constructor and run reads its id, facet and operation.
      __initCurrent(__current, "destroy", OperationMode.Normal, __context);

      try {
         // The anonymous subclass captures __current and the method's final parameters, which is
         // why they are all declared final.
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  // If the object found for the identity and facet does not implement Topic, the
                  // caller gets OperationNotExistException naming that identity, facet and
                  // operation, not a ClassCastException.
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               // destroy declares no user exceptions, so run does not catch UserException and
               // always reports DispatchOK when it returns normally.
               __servant.destroy(__current);
               return DispatchStatus.DispatchOK;
            }
         };

         try {
            // Control passes into the servant's __collocDispatch, which is handed the Direct and
            // returns the status produced by its run method.
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               // Rethrows the exception that run stored with setUserException, so it reaches the
               // caller as if it came from a remote call.
               __direct.throwUserException();
            }

            // Only checked when assertions are enabled; with them off, an unexpected status is
            // ignored and the method returns normally.
            assert status == DispatchStatus.DispatchOK;
         } finally {
            // Placed in finally so the Direct is destroyed whether dispatch returns, throws a user
            // exception or fails.
            __direct.destroy();
         }
      } catch (SystemException ex) {
         // This catch comes before the Throwable catch so that system exceptions are passed on
         // unchanged and never wrapped.
         throw ex;
      } catch (Throwable ex) {
         // Any other throwable, such as a runtime exception from the servant, is handed to
         // LocalExceptionWrapper.throwWrapper.
         LocalExceptionWrapper.throwWrapper(ex);
      }

   }

   public LinkInfo[]
   getLinkInfoSeq(final java.util.Map __context) {
      final Current __current = new Current();
      // Nonmutating marks the call as read-only in the Current; the same mode is used by getName
      // and both publisher getters.
      __initCurrent(__current, "getLinkInfoSeq", OperationMode.Nonmutating, __context);
      // The anonymous class cannot assign to a local of this method, so the servant's return value
      // is written into this holder's value field.
      final LinkInfoSeqHolder holder = new LinkInfoSeqHolder();

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               holder.value = __servant.getLinkInfoSeq(__current);
               return DispatchStatus.DispatchOK;
            }
         };

         // Declared outside the inner try so it can be returned after the finally block has
         // destroyed the Direct.
         LinkInfo[] result;
         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;

            // Read only after the status check, so a user exception or failure skips this
            // assignment.
            result = holder.value;
         } finally {
            __direct.destroy();
         }

         return result;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
         // Needed only because Java requires every path of a value-returning method to end in a
         // return or throw; the compiler cannot see what throwWrapper does.
         return holder.value;
      }
   }

   /**
    * Same flow as getLinkInfoSeq, with a StringHolder carrying the topic name back from the
    * servant.
    */
   public String
   getName(final java.util.Map __context) {
      final Current __current = new Current();
      __initCurrent(__current, "getName", OperationMode.Nonmutating, __context);
      final StringHolder holder = new StringHolder();

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               holder.value = __servant.getName(__current);
               return DispatchStatus.DispatchOK;
            }
         };

         String result;
         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;

            result = holder.value;
         } finally {
            __direct.destroy();
         }

         return result;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
         return holder.value;
      }
   }

   /**
    * Same flow as getPublisher, but calls the servant's getNonReplicatedPublisher; both share the
    * ObjectPrxHolder pattern.
    */
   public ObjectPrx
   getNonReplicatedPublisher(final java.util.Map __context) {
      final Current __current = new Current();
      __initCurrent(__current, "getNonReplicatedPublisher", OperationMode.Nonmutating, __context);
      final ObjectPrxHolder holder = new ObjectPrxHolder();

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               holder.value = __servant.getNonReplicatedPublisher(__current);
               return DispatchStatus.DispatchOK;
            }
         };

         ObjectPrx result;
         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;

            result = holder.value;
         } finally {
            __direct.destroy();
         }

         return result;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
         return holder.value;
      }
   }

   /**
    * Returns the publisher proxy produced by the servant, passed back through an ObjectPrxHolder.
    */
   public ObjectPrx
   getPublisher(final java.util.Map __context) {
      final Current __current = new Current();
      __initCurrent(__current, "getPublisher", OperationMode.Nonmutating, __context);
      final ObjectPrxHolder holder = new ObjectPrxHolder();

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               holder.value = __servant.getPublisher(__current);
               return DispatchStatus.DispatchOK;
            }
         };

         ObjectPrx result;
         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;

            result = holder.value;
         } finally {
            __direct.destroy();
         }

         return result;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
         return holder.value;
      }
   }

   /**
    * linkTo and cost are forwarded unchanged to the servant; LinkExists is the one user exception
    * this method lets through its signature.
    */
   public void
   link(final TopicPrx linkTo, final int cost, final java.util.Map __context) throws LinkExists {
      final Current __current = new Current();
      __initCurrent(__current, "link", OperationMode.Normal, __context);

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               // Unlike destroy, the call is wrapped so that a UserException from the servant
               // turns into a status, not an exception leaving run.
               try {
                  __servant.link(linkTo, cost, __current);
                  return DispatchStatus.DispatchOK;
               } catch (UserException ex) {
                  // Storing the exception on the Direct lets the dispatch finish with
                  // DispatchUserException; the outer code then rethrows it through
                  // throwUserException.
                  this.setUserException(ex);
                  return DispatchStatus.DispatchUserException;
               }
            }
         };

         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;
         } finally {
            __direct.destroy();
         }

      } catch (LinkExists ex) {
         // Catching LinkExists ahead of the Throwable catch is what keeps the declared exception
         // from being wrapped.
         throw ex;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
      }
   }

   /**
    * Forwards the QoS map and subscriber proxy as given; no user exceptions are declared, so the
    * servant's result is only DispatchOK or a thrown exception.
    */
   public void
   subscribe(final java.util.Map theQoS, final ObjectPrx subscriber, final java.util.Map __context) {
      final Current __current = new Current();
      __initCurrent(__current, "subscribe", OperationMode.Normal, __context);

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               __servant.subscribe(theQoS, subscriber, __current);
               return DispatchStatus.DispatchOK;
            }
         };

         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;
         } finally {
            __direct.destroy();
         }

      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
      }
   }

   public ObjectPrx
   subscribeAndGetPublisher(final java.util.Map theQoS, final ObjectPrx subscriber, final java.util.Map __context) throws AlreadySubscribed, BadQoS {
      final Current __current = new Current();
      __initCurrent(__current, "subscribeAndGetPublisher", OperationMode.Normal, __context);
      // Holds the publisher proxy returned by the servant; it stays unset if the servant throws.
      final ObjectPrxHolder holder = new ObjectPrxHolder();

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               // Both AlreadySubscribed and BadQoS pass through this UserException catch and are
               // told apart later by the typed catches below.
               try {
                  holder.value = __servant.subscribeAndGetPublisher(theQoS, subscriber, __current);
                  return DispatchStatus.DispatchOK;
               } catch (UserException ex) {
                  this.setUserException(ex);
                  return DispatchStatus.DispatchUserException;
               }
            }
         };

         ObjectPrx result;
         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;

            result = holder.value;
         } finally {
            __direct.destroy();
         }

         return result;
      } catch (AlreadySubscribed ex) {
         // AlreadySubscribed and BadQoS are each rethrown before the SystemException and Throwable
         // catches, matching the throws clause.
         throw ex;
      } catch (BadQoS ex) {
         throw ex;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
         return holder.value;
      }
   }

   /**
    * Mirrors link: a NoSuchLink raised by the servant is stored as a user exception and rethrown
    * to the caller.
    */
   public void
   unlink(final TopicPrx linkTo, final java.util.Map __context) throws NoSuchLink {
      final Current __current = new Current();
      __initCurrent(__current, "unlink", OperationMode.Normal, __context);

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               try {
                  __servant.unlink(linkTo, __current);
                  return DispatchStatus.DispatchOK;
               } catch (UserException ex) {
                  this.setUserException(ex);
                  return DispatchStatus.DispatchUserException;
               }
            }
         };

         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;
         } finally {
            __direct.destroy();
         }

      } catch (NoSuchLink ex) {
         // Placed before the Throwable catch so NoSuchLink reaches the caller as declared.
         throw ex;
      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
      }
   }

   public void
   unsubscribe(final ObjectPrx subscriber, final java.util.Map __context) {
      final Current __current = new Current();
      // Unlike the other mutating calls this one is marked Idempotent in the Current; otherwise it
      // follows the same path as subscribe.
      __initCurrent(__current, "unsubscribe", OperationMode.Idempotent, __context);

      try {
         Direct __direct = new Direct(__current) {
            @Override
            public DispatchStatus run(Ice.Object __obj) {
               Topic __servant = null;

               try {
                  __servant = (Topic) __obj;
               } catch (ClassCastException ex) {
                  throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
               }

               __servant.unsubscribe(subscriber, __current);
               return DispatchStatus.DispatchOK;
            }
         };

         try {
            DispatchStatus status = __direct.servant().__collocDispatch(__direct);
            if (status == DispatchStatus.DispatchUserException) {
               __direct.throwUserException();
            }

            assert status == DispatchStatus.DispatchOK;
         } finally {
            __direct.destroy();
         }

      } catch (SystemException ex) {
         throw ex;
      } catch (Throwable ex) {
         LocalExceptionWrapper.throwWrapper(ex);
      }
   }
}
