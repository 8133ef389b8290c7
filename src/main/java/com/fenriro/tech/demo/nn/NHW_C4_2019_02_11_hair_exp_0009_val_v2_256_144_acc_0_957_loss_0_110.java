/*
 * Builds a fixed convolutional network on the inherited nn object, all inside the constructor: it
 * reserves one shared block, carves it into one region per tensor, then adds operations in
 * execution order, ending with an output step fed by the last tensor and camera_data. Four 2x2
 * pooling stages take the 144x256 input down to 9x16 while channels grow 4, 8, 16, 32, 64, 96, and
 * four 2x upsampling stages bring it back up. At each of three resolutions an early convolution
 * and a late one write the two adjacent halves of one region, which a following convolution then
 * reads whole. Each convolution's four position values continue where the previous convolution's
 * end, so the layers form one packed sequence.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.d_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.e_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keep from AndroidX tells code shrinking to retain this class and its members rather than strip
 * or rename them.
 */
@Keep
public class NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110 extends a {
    @Override
    public int getInputSizeX() {
        return 256;
    }

    @Override
    public int getInputSizeY() {
        return 144;
    }

    @Override
    public int getMaskChannel() {
        return 1;
    }

    /**
     * Everything is built eagerly once super(bdnn_filename) returns, through this.nn. Steps cannot
     * be reordered freely, because each operation is added only after the ones that write its
     * input. An exception thrown here, such as the missing-operand error below, aborts
     * construction of the object.
     */
    public NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110(String bdnn_filename) {
        super(bdnn_filename);

        // START Global memory for layers
        f_2 network = this.nn;
        // Fails fast with NullPointerException if the superclass left nn unset, before the first
        // builder is made from it.
        Objects.requireNonNull(network);
        g_2 total_mem_builder = new g_2(network);
        // 3944448 is the size of the shared block. The highest region, pre_output_data, ends at
        // 3649536 + 147456 = 3796992, so any added or enlarged tensor must still fit below this
        // total.
        total_mem_builder.b(3944448);
        b total_mem = total_mem_builder.a();
        // END Global memory for layers

        // START Make connect data structures
        g_2 input_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        input_data_builder.c = total_mem;
        input_data_builder.e_5 = 0;
        input_data_builder.g = 147456;
        b input_data = input_data_builder.a();

        // Starts at 147456, the end of input_data, and holds 1 x 144 x 256 = 36864 elements.
        g_2 camera_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 1, 144, 256);
        camera_data_builder.c = total_mem;
        camera_data_builder.e_5 = 147456;
        camera_data_builder.g = 36864;
        b camera_data = camera_data_builder.a();

        // Starts at 147456 + 36864 = 184320. The region that follows it in memory, at 479232, is
        // concat_3_data, allocated much further down, so memory order differs from code order.
        g_2 conv_in_0_0_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        conv_in_0_0_data_builder.c = total_mem;
        conv_in_0_0_data_builder.e_5 = 184320;
        conv_in_0_0_data_builder.g = 294912;
        b conv_in_0_0_data = conv_in_0_0_data_builder.a();

        // Half of 144 x 256 in each direction, as the first 2x2 pooling produces: 8 x 72 x 128 =
        // 73728 elements, starting at 479232 + 589824 = 1069056, the end of concat_3_data.
        g_2 maxp_0_0_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 72, 128);
        maxp_0_0_data_builder.c = total_mem;
        maxp_0_0_data_builder.e_5 = 1069056;
        maxp_0_0_data_builder.g = 73728;
        b maxp_0_0_data = maxp_0_0_data_builder.a();

        // Ends at 1142784 + 147456 = 1290240, where concat_2_data begins.
        g_2 conv_in_0_2_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        conv_in_0_2_data_builder.c = total_mem;
        conv_in_0_2_data_builder.e_5 = 1142784;
        conv_in_0_2_data_builder.g = 147456;
        b conv_in_0_2_data = conv_in_0_2_data_builder.a();

        g_2 maxp_0_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 36, 64);
        maxp_0_1_data_builder.c = total_mem;
        maxp_0_1_data_builder.e_5 = 1585152;
        maxp_0_1_data_builder.g = 36864;
        b maxp_0_1_data = maxp_0_1_data_builder.a();

        g_2 conv_in_0_4_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        conv_in_0_4_data_builder.c = total_mem;
        conv_in_0_4_data_builder.e_5 = 1622016;
        conv_in_0_4_data_builder.g = 73728;
        b conv_in_0_4_data = conv_in_0_4_data_builder.a();

        g_2 maxp_0_2_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 18, 32);
        maxp_0_2_data_builder.c = total_mem;
        maxp_0_2_data_builder.e_5 = 1843200;
        maxp_0_2_data_builder.g = 18432;
        b maxp_0_2_data = maxp_0_2_data_builder.a();

        g_2 conv_in_0_6_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        conv_in_0_6_data_builder.c = total_mem;
        conv_in_0_6_data_builder.e_5 = 1861632;
        conv_in_0_6_data_builder.g = 36864;
        b conv_in_0_6_data = conv_in_0_6_data_builder.a();

        g_2 conv_in_0_7_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        conv_in_0_7_data_builder.c = total_mem;
        conv_in_0_7_data_builder.e_5 = 1898496;
        conv_in_0_7_data_builder.g = 36864;
        b conv_in_0_7_data = conv_in_0_7_data_builder.a();

        g_2 maxp_0_3_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 9, 16);
        maxp_0_3_data_builder.c = total_mem;
        maxp_0_3_data_builder.e_5 = 1935360;
        maxp_0_3_data_builder.g = 9216;
        b maxp_0_3_data = maxp_0_3_data_builder.a();

        // The smallest spatial size, 9 x 16, with 96 channels: 96 x 9 x 16 = 13824 elements.
        g_2 conv_inter_0_0_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 9, 16);
        conv_inter_0_0_data_builder.c = total_mem;
        conv_inter_0_0_data_builder.e_5 = 1944576;
        conv_inter_0_0_data_builder.g = 13824;
        b conv_inter_0_0_data = conv_inter_0_0_data_builder.a();

        g_2 conv_inter_0_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 9, 16);
        conv_inter_0_1_data_builder.c = total_mem;
        conv_inter_0_1_data_builder.e_5 = 1958400;
        conv_inter_0_1_data_builder.g = 13824;
        b conv_inter_0_1_data = conv_inter_0_1_data_builder.a();

        // Twice the 9 x 16 of conv_inter_0_1_data in both directions, still 96 channels: 96 x 18 x
        // 32 = 55296.
        g_2 ups_0_0_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 96, 18, 32);
        ups_0_0_data_builder.c = total_mem;
        ups_0_0_data_builder.e_5 = 1972224;
        ups_0_0_data_builder.g = 55296;
        b ups_0_0_data = ups_0_0_data_builder.a();

        g_2 conv_out_0_0_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        conv_out_0_0_data_builder.c = total_mem;
        conv_out_0_0_data_builder.e_5 = 2027520;
        conv_out_0_0_data_builder.g = 36864;
        b conv_out_0_0_data = conv_out_0_0_data_builder.a();

        g_2 conv_out_0_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 18, 32);
        conv_out_0_1_data_builder.c = total_mem;
        conv_out_0_1_data_builder.e_5 = 2064384;
        conv_out_0_1_data_builder.g = 36864;
        b conv_out_0_1_data = conv_out_0_1_data_builder.a();

        g_2 ups_0_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 36, 64);
        ups_0_1_data_builder.c = total_mem;
        ups_0_1_data_builder.e_5 = 2101248;
        ups_0_1_data_builder.g = 147456;
        b ups_0_1_data = ups_0_1_data_builder.a();

        // Fills the gap between conv_in_0_4_data, ending at 1695744, and maxp_0_2_data, starting
        // at 1843200: 64 x 36 x 64 = 147456 = 1843200 - 1695744.
        g_2 concat_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 64, 36, 64);
        concat_1_data_builder.c = total_mem;
        concat_1_data_builder.e_5 = 1695744;
        concat_1_data_builder.g = 147456;
        b concat_1_data = concat_1_data_builder.a();

        // The next two tensors are channel slices of concat_1_data
        g_2 conv_in_0_5_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        conv_in_0_5_data_builder.c = total_mem;
        conv_in_0_5_data_builder.e_5 = 1695744;
        conv_in_0_5_data_builder.g = 73728;
        conv_in_0_5_data_builder.d = concat_1_data;
        conv_in_0_5_data_builder.f = 0;
        b conv_in_0_5_data = conv_in_0_5_data_builder.a();

        // Starts at 1695744 + 73728 = 1769472 with f = 32, so it covers the parent's second half;
        // the two slices' counts add up to the parent's 147456.
        g_2 conv_out_0_2_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        conv_out_0_2_data_builder.c = total_mem;
        conv_out_0_2_data_builder.e_5 = 1769472;
        conv_out_0_2_data_builder.g = 73728;
        conv_out_0_2_data_builder.d = concat_1_data;
        conv_out_0_2_data_builder.f = 32;
        b conv_out_0_2_data = conv_out_0_2_data_builder.a();

        // Not a slice: a separate 32-channel region at 36 x 64, read later by ups_0_2.
        g_2 conv_out_0_3_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 36, 64);
        conv_out_0_3_data_builder.c = total_mem;
        conv_out_0_3_data_builder.e_5 = 2248704;
        conv_out_0_3_data_builder.g = 73728;
        b conv_out_0_3_data = conv_out_0_3_data_builder.a();

        g_2 ups_0_2_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 72, 128);
        ups_0_2_data_builder.c = total_mem;
        ups_0_2_data_builder.e_5 = 2322432;
        ups_0_2_data_builder.g = 294912;
        b ups_0_2_data = ups_0_2_data_builder.a();

        // 32 x 72 x 128 = 294912 at 1290240, split below into 16-channel halves at 1290240 with f
        // = 0 and 1437696 with f = 16.
        g_2 concat_2_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 32, 72, 128);
        concat_2_data_builder.c = total_mem;
        concat_2_data_builder.e_5 = 1290240;
        concat_2_data_builder.g = 294912;
        b concat_2_data = concat_2_data_builder.a();

        // The next two tensors are channel slices of concat_2_data
        g_2 conv_in_0_3_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        conv_in_0_3_data_builder.c = total_mem;
        conv_in_0_3_data_builder.e_5 = 1290240;
        conv_in_0_3_data_builder.g = 147456;
        conv_in_0_3_data_builder.d = concat_2_data;
        conv_in_0_3_data_builder.f = 0;
        b conv_in_0_3_data = conv_in_0_3_data_builder.a();

        // 1290240 + 147456 = 1437696, the second half of concat_2_data.
        g_2 conv_out_0_4_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        conv_out_0_4_data_builder.c = total_mem;
        conv_out_0_4_data_builder.e_5 = 1437696;
        conv_out_0_4_data_builder.g = 147456;
        conv_out_0_4_data_builder.d = concat_2_data;
        conv_out_0_4_data_builder.f = 16;
        b conv_out_0_4_data = conv_out_0_4_data_builder.a();

        g_2 conv_out_0_5_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 72, 128);
        conv_out_0_5_data_builder.c = total_mem;
        conv_out_0_5_data_builder.e_5 = 2617344;
        conv_out_0_5_data_builder.g = 147456;
        b conv_out_0_5_data = conv_out_0_5_data_builder.a();

        g_2 ups_0_3_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        ups_0_3_data_builder.c = total_mem;
        ups_0_3_data_builder.e_5 = 2764800;
        ups_0_3_data_builder.g = 589824;
        b ups_0_3_data = ups_0_3_data_builder.a();

        // 16 x 144 x 256 = 589824 at 479232, split below into 8-channel halves of 294912 at 479232
        // and 774144.
        g_2 concat_3_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 16, 144, 256);
        concat_3_data_builder.c = total_mem;
        concat_3_data_builder.e_5 = 479232;
        concat_3_data_builder.g = 589824;
        b concat_3_data = concat_3_data_builder.a();

        // The next two tensors are channel slices of concat_3_data
        g_2 conv_in_0_1_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        conv_in_0_1_data_builder.c = total_mem;
        conv_in_0_1_data_builder.e_5 = 479232;
        conv_in_0_1_data_builder.g = 294912;
        conv_in_0_1_data_builder.d = concat_3_data;
        conv_in_0_1_data_builder.f = 0;
        b conv_in_0_1_data = conv_in_0_1_data_builder.a();

        g_2 conv_out_0_6_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        conv_out_0_6_data_builder.c = total_mem;
        conv_out_0_6_data_builder.e_5 = 774144;
        conv_out_0_6_data_builder.g = 294912;
        conv_out_0_6_data_builder.d = concat_3_data;
        conv_out_0_6_data_builder.f = 8;
        b conv_out_0_6_data = conv_out_0_6_data_builder.a();

        // Placed at 2764800 + 589824 = 3354624, right after ups_0_3_data.
        g_2 conv_out_0_7_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 8, 144, 256);
        conv_out_0_7_data_builder.c = total_mem;
        conv_out_0_7_data_builder.e_5 = 3354624;
        conv_out_0_7_data_builder.g = 294912;
        b conv_out_0_7_data = conv_out_0_7_data_builder.a();

        // Same shape and count as input_data, 4 x 144 x 256; it is the last region and feeds the
        // OUTPUT step.
        g_2 pre_output_data_builder = e.b.a.a.a.g(this.nn, this.nn, 1, 4, 144, 256);
        pre_output_data_builder.c = total_mem;
        pre_output_data_builder.e_5 = 3649536;
        pre_output_data_builder.g = 147456;
        b pre_output_data = pre_output_data_builder.a();

        // END Make connect data structures

        f_2 input_net = this.nn;
        // An empty list from W for input_data ends construction with a RuntimeException before any
        // operation has been added to nn.d.
        List input_outputs = e.b.a.a.a.W(input_net, input_data);
        if (input_outputs.isEmpty()) {
            throw (new RuntimeException("Cannot find Output Operand"));
        }
        // The input step's parameters start from camera_data, with input_data's operands appended
        // to list a; the pooling and upsampling blocks below use the same builder pattern with
        // their own source tensor.
        e.c.b.d.b.b_2 input_params_builder = e.b.a.a.a.c(camera_data);
        input_params_builder.a.addAll(input_outputs);
        e.c.b.d.b input_params = input_params_builder.b();
        Objects.requireNonNull(input_net);
        e.c.d.a.d("createCameraInput Start");
        e.c.b.e.b camera_input = new e.c.b.e.b(input_net.a_4, input_net.b, input_params);
        e.c.d.a.d("createCameraInput End");
        // Added with first argument 1 and name "operation_INPUT.float32"; the pooling and
        // upsampling blocks pass 2 through helpers d0 and f0, while convolution blocks add nothing
        // here directly and each ends with a d() call.
        input_net.d.add(new e.c.b.h.g_2(1, camera_input, "operation_INPUT.float32"));

        // The four values follow one rule: for a 3x3 kernel from 4 to 8 channels, p = 3 x 3 x 4 x
        // 8 = 288 starting at o = 0, q = o + p = 288, and r = 8, the output channel count. The
        // next convolution begins at q + r = 296, and every convolution below keeps this chaining.
        e.c.b.m.b conv_in_0_0_layer = this.nn.i();
        conv_in_0_0_layer.d = input_data;
        conv_in_0_0_layer.c.add(conv_in_0_0_data);
        conv_in_0_0_layer.i = 3;
        conv_in_0_0_layer.j = 3;
        conv_in_0_0_layer.b(1, 1, 1, 1);
        conv_in_0_0_layer.k = 1;
        conv_in_0_0_layer.l = 1;
        conv_in_0_0_layer.u = 1;
        conv_in_0_0_layer.o = 0;
        conv_in_0_0_layer.p = 288;
        conv_in_0_0_layer.q = 288;
        conv_in_0_0_layer.r = 8;
        conv_in_0_0_layer.v_2 = "operation_Conv_in_0_0_M_M.float32";
        conv_in_0_0_layer.d();

        // Reads conv_in_0_0_data and writes conv_in_0_1_data, the first half of concat_3_data,
        // which conv_out_0_7 reads again near the end. o = 296, p = 3 x 3 x 8 x 8 = 576, q = 872,
        // next o = 880.
        e.c.b.m.b conv_in_0_1_layer = this.nn.i();
        conv_in_0_1_layer.d = conv_in_0_0_data;
        conv_in_0_1_layer.c.add(conv_in_0_1_data);
        conv_in_0_1_layer.i = 3;
        conv_in_0_1_layer.j = 3;
        conv_in_0_1_layer.b(1, 1, 1, 1);
        conv_in_0_1_layer.k = 1;
        conv_in_0_1_layer.l = 1;
        conv_in_0_1_layer.u = 1;
        conv_in_0_1_layer.o = 296;
        conv_in_0_1_layer.p = 576;
        conv_in_0_1_layer.q = 872;
        conv_in_0_1_layer.r = 8;
        conv_in_0_1_layer.v_2 = "operation_Conv_in_0_1_M_M.float32";
        conv_in_0_1_layer.d();

        // Pools conv_in_0_1_data into maxp_0_0_data; the 2, 2 passed to c and e match the shapes
        // halving from 144 x 256 to 72 x 128. Helper d turns the builder into parameters and also
        // receives the "Start" text.
        f_2 maxp_0_0_net = this.nn;
        ArrayList maxp_0_0_outputs = e.b.a.a.a.W(maxp_0_0_net, maxp_0_0_data);
        e.c.b.d.b.b_2 maxp_0_0_params_builder = e.b.a.a.a.c(conv_in_0_1_data);
        maxp_0_0_params_builder.a.addAll(maxp_0_0_outputs);
        maxp_0_0_params_builder.j = 0;
        maxp_0_0_params_builder.c(2, 2);
        maxp_0_0_params_builder.e = new int[]{2, 2};
        maxp_0_0_params_builder.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxp_0_0_params = e.b.a.a.a.d(maxp_0_0_params_builder, maxp_0_0_net, "createMaxPooling Start");
        d_2 maxp_0_0_layer = new d_2(maxp_0_0_net.a_4, maxp_0_0_net.b, maxp_0_0_params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxp_0_0_layer, "operation_MaxP_0_0.float32", maxp_0_0_net.d);

        // 8 to 16 channels: o = 880, p = 3 x 3 x 8 x 16 = 1152, q = 2032, r = 16.
        e.c.b.m.b conv_in_0_2_layer = this.nn.i();
        conv_in_0_2_layer.d = maxp_0_0_data;
        conv_in_0_2_layer.c.add(conv_in_0_2_data);
        conv_in_0_2_layer.i = 3;
        conv_in_0_2_layer.j = 3;
        conv_in_0_2_layer.b(1, 1, 1, 1);
        conv_in_0_2_layer.k = 1;
        conv_in_0_2_layer.l = 1;
        conv_in_0_2_layer.u = 1;
        conv_in_0_2_layer.o = 880;
        conv_in_0_2_layer.p = 1152;
        conv_in_0_2_layer.q = 2032;
        conv_in_0_2_layer.r = 16;
        conv_in_0_2_layer.v_2 = "operation_Conv_in_0_2_M_M.float32";
        conv_in_0_2_layer.d();

        // Writes the first half of concat_2_data; p = 3 x 3 x 16 x 16 = 2304 from o = 2048.
        e.c.b.m.b conv_in_0_3_layer = this.nn.i();
        conv_in_0_3_layer.d = conv_in_0_2_data;
        conv_in_0_3_layer.c.add(conv_in_0_3_data);
        conv_in_0_3_layer.i = 3;
        conv_in_0_3_layer.j = 3;
        conv_in_0_3_layer.b(1, 1, 1, 1);
        conv_in_0_3_layer.k = 1;
        conv_in_0_3_layer.l = 1;
        conv_in_0_3_layer.u = 1;
        conv_in_0_3_layer.o = 2048;
        conv_in_0_3_layer.p = 2304;
        conv_in_0_3_layer.q = 4352;
        conv_in_0_3_layer.r = 16;
        conv_in_0_3_layer.v_2 = "operation_Conv_in_0_3_M_M.float32";
        conv_in_0_3_layer.d();

        f_2 maxp_0_1_net = this.nn;
        ArrayList maxp_0_1_outputs = e.b.a.a.a.W(maxp_0_1_net, maxp_0_1_data);
        e.c.b.d.b.b_2 maxp_0_1_params_builder = e.b.a.a.a.c(conv_in_0_3_data);
        maxp_0_1_params_builder.a.addAll(maxp_0_1_outputs);
        maxp_0_1_params_builder.j = 0;
        maxp_0_1_params_builder.c(2, 2);
        maxp_0_1_params_builder.e = new int[]{2, 2};
        maxp_0_1_params_builder.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxp_0_1_params = e.b.a.a.a.d(maxp_0_1_params_builder, maxp_0_1_net, "createMaxPooling Start");
        d_2 maxp_0_1_layer = new d_2(maxp_0_1_net.a_4, maxp_0_1_net.b, maxp_0_1_params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxp_0_1_layer, "operation_MaxP_0_1.float32", maxp_0_1_net.d);

        // 16 to 32 channels: p = 4608 from o = 4368, q = 8976.
        e.c.b.m.b conv_in_0_4_layer = this.nn.i();
        conv_in_0_4_layer.d = maxp_0_1_data;
        conv_in_0_4_layer.c.add(conv_in_0_4_data);
        conv_in_0_4_layer.i = 3;
        conv_in_0_4_layer.j = 3;
        conv_in_0_4_layer.b(1, 1, 1, 1);
        conv_in_0_4_layer.k = 1;
        conv_in_0_4_layer.l = 1;
        conv_in_0_4_layer.u = 1;
        conv_in_0_4_layer.o = 4368;
        conv_in_0_4_layer.p = 4608;
        conv_in_0_4_layer.q = 8976;
        conv_in_0_4_layer.r = 32;
        conv_in_0_4_layer.v_2 = "operation_Conv_in_0_4_M_M.float32";
        conv_in_0_4_layer.d();

        // Writes the first half of concat_1_data; p = 3 x 3 x 32 x 32 = 9216.
        e.c.b.m.b conv_in_0_5_layer = this.nn.i();
        conv_in_0_5_layer.d = conv_in_0_4_data;
        conv_in_0_5_layer.c.add(conv_in_0_5_data);
        conv_in_0_5_layer.i = 3;
        conv_in_0_5_layer.j = 3;
        conv_in_0_5_layer.b(1, 1, 1, 1);
        conv_in_0_5_layer.k = 1;
        conv_in_0_5_layer.l = 1;
        conv_in_0_5_layer.u = 1;
        conv_in_0_5_layer.o = 9008;
        conv_in_0_5_layer.p = 9216;
        conv_in_0_5_layer.q = 18224;
        conv_in_0_5_layer.r = 32;
        conv_in_0_5_layer.v_2 = "operation_Conv_in_0_5_M_M.float32";
        conv_in_0_5_layer.d();

        f_2 maxp_0_2_net = this.nn;
        ArrayList maxp_0_2_outputs = e.b.a.a.a.W(maxp_0_2_net, maxp_0_2_data);
        e.c.b.d.b.b_2 maxp_0_2_params_builder = e.b.a.a.a.c(conv_in_0_5_data);
        maxp_0_2_params_builder.a.addAll(maxp_0_2_outputs);
        maxp_0_2_params_builder.j = 0;
        maxp_0_2_params_builder.c(2, 2);
        maxp_0_2_params_builder.e = new int[]{2, 2};
        maxp_0_2_params_builder.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxp_0_2_params = e.b.a.a.a.d(maxp_0_2_params_builder, maxp_0_2_net, "createMaxPooling Start");
        d_2 maxp_0_2_layer = new d_2(maxp_0_2_net.a_4, maxp_0_2_net.b, maxp_0_2_params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxp_0_2_layer, "operation_MaxP_0_2.float32", maxp_0_2_net.d);

        // 32 to 64 channels at 18 x 32: p = 18432 from o = 18256.
        e.c.b.m.b conv_in_0_6_layer = this.nn.i();
        conv_in_0_6_layer.d = maxp_0_2_data;
        conv_in_0_6_layer.c.add(conv_in_0_6_data);
        conv_in_0_6_layer.i = 3;
        conv_in_0_6_layer.j = 3;
        conv_in_0_6_layer.b(1, 1, 1, 1);
        conv_in_0_6_layer.k = 1;
        conv_in_0_6_layer.l = 1;
        conv_in_0_6_layer.u = 1;
        conv_in_0_6_layer.o = 18256;
        conv_in_0_6_layer.p = 18432;
        conv_in_0_6_layer.q = 36688;
        conv_in_0_6_layer.r = 64;
        conv_in_0_6_layer.v_2 = "operation_Conv_in_0_6_M_M.float32";
        conv_in_0_6_layer.d();

        e.c.b.m.b conv_in_0_7_layer = this.nn.i();
        conv_in_0_7_layer.d = conv_in_0_6_data;
        conv_in_0_7_layer.c.add(conv_in_0_7_data);
        conv_in_0_7_layer.i = 3;
        conv_in_0_7_layer.j = 3;
        conv_in_0_7_layer.b(1, 1, 1, 1);
        conv_in_0_7_layer.k = 1;
        conv_in_0_7_layer.l = 1;
        conv_in_0_7_layer.u = 1;
        conv_in_0_7_layer.o = 36752;
        conv_in_0_7_layer.p = 36864;
        conv_in_0_7_layer.q = 73616;
        conv_in_0_7_layer.r = 64;
        conv_in_0_7_layer.v_2 = "operation_Conv_in_0_7_M_M.float32";
        conv_in_0_7_layer.d();

        // Last pooling: 18 x 32 down to 9 x 16, keeping 64 channels.
        f_2 maxp_0_3_net = this.nn;
        ArrayList maxp_0_3_outputs = e.b.a.a.a.W(maxp_0_3_net, maxp_0_3_data);
        e.c.b.d.b.b_2 maxp_0_3_params_builder = e.b.a.a.a.c(conv_in_0_7_data);
        maxp_0_3_params_builder.a.addAll(maxp_0_3_outputs);
        maxp_0_3_params_builder.j = 0;
        maxp_0_3_params_builder.c(2, 2);
        maxp_0_3_params_builder.e = new int[]{2, 2};
        maxp_0_3_params_builder.f = v.b(0, 0, 0, 0);
        e.c.b.d.b maxp_0_3_params = e.b.a.a.a.d(maxp_0_3_params_builder, maxp_0_3_net, "createMaxPooling Start");
        d_2 maxp_0_3_layer = new d_2(maxp_0_3_net.a_4, maxp_0_3_net.b, maxp_0_3_params);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxp_0_3_layer, "operation_MaxP_0_3.float32", maxp_0_3_net.d);

        // 64 to 96 channels: p = 3 x 3 x 64 x 96 = 55296, o = 73680, q = 128976, r = 96.
        e.c.b.m.b conv_inter_0_0_layer = this.nn.i();
        conv_inter_0_0_layer.d = maxp_0_3_data;
        conv_inter_0_0_layer.c.add(conv_inter_0_0_data);
        conv_inter_0_0_layer.i = 3;
        conv_inter_0_0_layer.j = 3;
        conv_inter_0_0_layer.b(1, 1, 1, 1);
        conv_inter_0_0_layer.k = 1;
        conv_inter_0_0_layer.l = 1;
        conv_inter_0_0_layer.u = 1;
        conv_inter_0_0_layer.o = 73680;
        conv_inter_0_0_layer.p = 55296;
        conv_inter_0_0_layer.q = 128976;
        conv_inter_0_0_layer.r = 96;
        conv_inter_0_0_layer.v_2 = "operation_Conv_inter_0_0_M_M.float32";
        conv_inter_0_0_layer.d();

        e.c.b.m.b conv_inter_0_1_layer = this.nn.i();
        conv_inter_0_1_layer.d = conv_inter_0_0_data;
        conv_inter_0_1_layer.c.add(conv_inter_0_1_data);
        conv_inter_0_1_layer.i = 3;
        conv_inter_0_1_layer.j = 3;
        conv_inter_0_1_layer.b(1, 1, 1, 1);
        conv_inter_0_1_layer.k = 1;
        conv_inter_0_1_layer.l = 1;
        conv_inter_0_1_layer.u = 1;
        conv_inter_0_1_layer.o = 129072;
        conv_inter_0_1_layer.p = 82944;
        conv_inter_0_1_layer.q = 212016;
        conv_inter_0_1_layer.r = 96;
        conv_inter_0_1_layer.v_2 = "operation_Conv_inter_0_1_M_M.float32";
        conv_inter_0_1_layer.d();

        // Reads conv_inter_0_1_data; the trailing 2, 2 given to helper e match ups_0_0_data being
        // twice its 9 x 16 source in height and width. The other three upsampling blocks repeat
        // this with their own tensors.
        f_2 ups_0_0_net = this.nn;
        ArrayList ups_0_0_outputs = e.b.a.a.a.W(ups_0_0_net, ups_0_0_data);
        e.c.b.d.b.b_2 ups_0_0_params_builder = e.b.a.a.a.c(conv_inter_0_1_data);
        e.c.b.d.b ups_0_0_params = e.b.a.a.a.e(ups_0_0_params_builder.a, ups_0_0_outputs, ups_0_0_params_builder, 2, 2);
        Objects.requireNonNull(ups_0_0_net);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 ups_0_0_layer = new e.c.b.e.f_2(ups_0_0_net.a_4, ups_0_0_net.b, ups_0_0_params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, ups_0_0_layer, "operation_UpS_0_0.float32", ups_0_0_net.d);

        // 96 down to 64 channels: p = 3 x 3 x 96 x 64 = 55296 from o = 212112.
        e.c.b.m.b conv_out_0_0_layer = this.nn.i();
        conv_out_0_0_layer.d = ups_0_0_data;
        conv_out_0_0_layer.c.add(conv_out_0_0_data);
        conv_out_0_0_layer.i = 3;
        conv_out_0_0_layer.j = 3;
        conv_out_0_0_layer.b(1, 1, 1, 1);
        conv_out_0_0_layer.k = 1;
        conv_out_0_0_layer.l = 1;
        conv_out_0_0_layer.u = 1;
        conv_out_0_0_layer.o = 212112;
        conv_out_0_0_layer.p = 55296;
        conv_out_0_0_layer.q = 267408;
        conv_out_0_0_layer.r = 64;
        conv_out_0_0_layer.v_2 = "operation_Conv_out_0_0_M_M.float32";
        conv_out_0_0_layer.d();

        e.c.b.m.b conv_out_0_1_layer = this.nn.i();
        conv_out_0_1_layer.d = conv_out_0_0_data;
        conv_out_0_1_layer.c.add(conv_out_0_1_data);
        conv_out_0_1_layer.i = 3;
        conv_out_0_1_layer.j = 3;
        conv_out_0_1_layer.b(1, 1, 1, 1);
        conv_out_0_1_layer.k = 1;
        conv_out_0_1_layer.l = 1;
        conv_out_0_1_layer.u = 1;
        conv_out_0_1_layer.o = 267472;
        conv_out_0_1_layer.p = 36864;
        conv_out_0_1_layer.q = 304336;
        conv_out_0_1_layer.r = 64;
        conv_out_0_1_layer.v_2 = "operation_Conv_out_0_1_M_M.float32";
        conv_out_0_1_layer.d();

        f_2 ups_0_1_net = this.nn;
        ArrayList ups_0_1_outputs = e.b.a.a.a.W(ups_0_1_net, ups_0_1_data);
        e.c.b.d.b.b_2 ups_0_1_params_builder = e.b.a.a.a.c(conv_out_0_1_data);
        e.c.b.d.b ups_0_1_params = e.b.a.a.a.e(ups_0_1_params_builder.a, ups_0_1_outputs, ups_0_1_params_builder, 2, 2);
        Objects.requireNonNull(ups_0_1_net);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 ups_0_1_layer = new e.c.b.e.f_2(ups_0_1_net.a_4, ups_0_1_net.b, ups_0_1_params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, ups_0_1_layer, "operation_UpS_0_1.float32", ups_0_1_net.d);

        // Reads the 64-channel ups_0_1_data at 36 x 64 and writes 32 channels into the second half
        // of concat_1_data; it has to be added before conv_out_0_3, which reads both halves
        // together.
        e.c.b.m.b conv_out_0_2_layer = this.nn.i();
        conv_out_0_2_layer.d = ups_0_1_data;
        conv_out_0_2_layer.c.add(conv_out_0_2_data);
        conv_out_0_2_layer.i = 3;
        conv_out_0_2_layer.j = 3;
        conv_out_0_2_layer.b(1, 1, 1, 1);
        conv_out_0_2_layer.k = 1;
        conv_out_0_2_layer.l = 1;
        conv_out_0_2_layer.u = 1;
        conv_out_0_2_layer.o = 304400;
        conv_out_0_2_layer.p = 18432;
        conv_out_0_2_layer.q = 322832;
        conv_out_0_2_layer.r = 32;
        conv_out_0_2_layer.v_2 = "operation_Conv_out_0_2_M_M.float32";
        conv_out_0_2_layer.d();

        // Reads all 64 channels of concat_1_data, so p = 3 x 3 x 64 x 32 = 18432; both halves come
        // from conv_in_0_5 and conv_out_0_2, added earlier.
        e.c.b.m.b conv_out_0_3_layer = this.nn.i();
        conv_out_0_3_layer.d = concat_1_data;
        conv_out_0_3_layer.c.add(conv_out_0_3_data);
        conv_out_0_3_layer.i = 3;
        conv_out_0_3_layer.j = 3;
        conv_out_0_3_layer.b(1, 1, 1, 1);
        conv_out_0_3_layer.k = 1;
        conv_out_0_3_layer.l = 1;
        conv_out_0_3_layer.u = 1;
        conv_out_0_3_layer.o = 322864;
        conv_out_0_3_layer.p = 18432;
        conv_out_0_3_layer.q = 341296;
        conv_out_0_3_layer.r = 32;
        conv_out_0_3_layer.v_2 = "operation_Conv_out_0_3_M_M.float32";
        conv_out_0_3_layer.d();

        f_2 ups_0_2_net = this.nn;
        ArrayList ups_0_2_outputs = e.b.a.a.a.W(ups_0_2_net, ups_0_2_data);
        e.c.b.d.b.b_2 ups_0_2_params_builder = e.b.a.a.a.c(conv_out_0_3_data);
        e.c.b.d.b ups_0_2_params = e.b.a.a.a.e(ups_0_2_params_builder.a, ups_0_2_outputs, ups_0_2_params_builder, 2, 2);
        Objects.requireNonNull(ups_0_2_net);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 ups_0_2_layer = new e.c.b.e.f_2(ups_0_2_net.a_4, ups_0_2_net.b, ups_0_2_params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, ups_0_2_layer, "operation_UpS_0_2.float32", ups_0_2_net.d);

        // Writes the second half of concat_2_data from the 32-channel ups_0_2_data: p = 3 x 3 x 32
        // x 16 = 4608.
        e.c.b.m.b conv_out_0_4_layer = this.nn.i();
        conv_out_0_4_layer.d = ups_0_2_data;
        conv_out_0_4_layer.c.add(conv_out_0_4_data);
        conv_out_0_4_layer.i = 3;
        conv_out_0_4_layer.j = 3;
        conv_out_0_4_layer.b(1, 1, 1, 1);
        conv_out_0_4_layer.k = 1;
        conv_out_0_4_layer.l = 1;
        conv_out_0_4_layer.u = 1;
        conv_out_0_4_layer.o = 341328;
        conv_out_0_4_layer.p = 4608;
        conv_out_0_4_layer.q = 345936;
        conv_out_0_4_layer.r = 16;
        conv_out_0_4_layer.v_2 = "operation_Conv_out_0_4_M_M.float32";
        conv_out_0_4_layer.d();

        // Reads concat_2_data whole, 32 channels to 16, so p is again 4608.
        e.c.b.m.b conv_out_0_5_layer = this.nn.i();
        conv_out_0_5_layer.d = concat_2_data;
        conv_out_0_5_layer.c.add(conv_out_0_5_data);
        conv_out_0_5_layer.i = 3;
        conv_out_0_5_layer.j = 3;
        conv_out_0_5_layer.b(1, 1, 1, 1);
        conv_out_0_5_layer.k = 1;
        conv_out_0_5_layer.l = 1;
        conv_out_0_5_layer.u = 1;
        conv_out_0_5_layer.o = 345952;
        conv_out_0_5_layer.p = 4608;
        conv_out_0_5_layer.q = 350560;
        conv_out_0_5_layer.r = 16;
        conv_out_0_5_layer.v_2 = "operation_Conv_out_0_5_M_M.float32";
        conv_out_0_5_layer.d();

        f_2 ups_0_3_net = this.nn;
        ArrayList ups_0_3_outputs = e.b.a.a.a.W(ups_0_3_net, ups_0_3_data);
        e.c.b.d.b.b_2 ups_0_3_params_builder = e.b.a.a.a.c(conv_out_0_5_data);
        e.c.b.d.b ups_0_3_params = e.b.a.a.a.e(ups_0_3_params_builder.a, ups_0_3_outputs, ups_0_3_params_builder, 2, 2);
        Objects.requireNonNull(ups_0_3_net);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 ups_0_3_layer = new e.c.b.e.f_2(ups_0_3_net.a_4, ups_0_3_net.b, ups_0_3_params);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, ups_0_3_layer, "operation_UpS_0_3.float32", ups_0_3_net.d);

        // Writes the second half of concat_3_data, 16 to 8 channels: 3 x 3 x 16 x 8 = 1152.
        e.c.b.m.b conv_out_0_6_layer = this.nn.i();
        conv_out_0_6_layer.d = ups_0_3_data;
        conv_out_0_6_layer.c.add(conv_out_0_6_data);
        conv_out_0_6_layer.i = 3;
        conv_out_0_6_layer.j = 3;
        conv_out_0_6_layer.b(1, 1, 1, 1);
        conv_out_0_6_layer.k = 1;
        conv_out_0_6_layer.l = 1;
        conv_out_0_6_layer.u = 1;
        // These two calls carry the pairs the earlier blocks assign to o, p and q, r: 350576 is
        // the previous 350560 + 16, 350576 + 1152 = 351728, and 8 is the output channel count.
        conv_out_0_6_layer.g(350576, 1152);
        conv_out_0_6_layer.e(351728, 8);
        conv_out_0_6_layer.v_2 = "operation_Conv_out_0_6_M_M.float32";
        conv_out_0_6_layer.d();

        // Helper f takes the input, output and 3 x 3 kernel that earlier blocks assign field by
        // field, and f(1, 1) and a(1) carry the remaining 1 values. It reads concat_3_data whole,
        // 16 channels to 8.
        e.c.b.m.b conv_out_0_7_layer = e.b.a.a.a.f(this.nn, concat_3_data, conv_out_0_7_data, 3, 3);
        conv_out_0_7_layer.b(1, 1, 1, 1);
        conv_out_0_7_layer.f(1, 1);
        conv_out_0_7_layer.a(1);
        conv_out_0_7_layer.g(351736, 1152);
        conv_out_0_7_layer.e(352888, 8);
        conv_out_0_7_layer.c("operation_Conv_out_0_7_M_M.float32");
        conv_out_0_7_layer.d();

        // Final convolution, 8 to 4 channels: 3 x 3 x 8 x 4 = 288 values from 352896, then 4 at
        // 353184, ending the chain at 353188. Unlike conv_out_0_7 just above, this block makes no
        // a(1) call.
        e.c.b.m.b pre_output_layer = e.b.a.a.a.f(this.nn, conv_out_0_7_data, pre_output_data, 3, 3);
        pre_output_layer.b(1, 1, 1, 1);
        pre_output_layer.f(1, 1);
        pre_output_layer.g(352896, 288);
        pre_output_layer.e(353184, 4);
        pre_output_layer.c("operation_pre_output.float32");
        pre_output_layer.d();

        // Built from pre_output_data and from camera_data with 0 as the second argument to b; it
        // is added last, after the step that writes pre_output_data.
        e_2 layer_operation_OUTPUT_float32 = this.nn.l();
        layer_operation_OUTPUT_float32.a(pre_output_data);
        layer_operation_OUTPUT_float32.b(camera_data, 0);
        layer_operation_OUTPUT_float32.c("operation_OUTPUT.float32");
        layer_operation_OUTPUT_float32.d();

    }

}
